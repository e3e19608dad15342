package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class ResultCondition implements Condition {

	private final DialogHost appPreferences;
	private final String key;

	public ResultCondition(final DialogHost appPreferences, final String key) {
		this.appPreferences = appPreferences;
		this.key = key;
	}

	@Override
	public boolean isMet() {
		// Result values 0 and 1 meet the condition; any other value, including negatives, does
		// not.
		switch (appPreferences.getPromoState(key)) {
		case 0:
		case 1:
			return true;
		default:
			return false;
		}
	}

}
