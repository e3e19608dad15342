package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class GameOverCondition implements Condition {

	private DialogHost appPreferences;

	public GameOverCondition(DialogHost appPreferences) {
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
