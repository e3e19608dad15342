package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.AppPreferences;

public class NoHintsLeftCondition implements Condition {

	private AppPreferences appPreferences;

	public NoHintsLeftCondition(AppPreferences appPreferences) {
		this.appPreferences = appPreferences;
	}

	/**
	 * Met once the remaining count reaches zero or goes negative.
	 */
	@Override
	public boolean isMet() {
		return appPreferences.getRemainingCount() <= 0;
	}
}
