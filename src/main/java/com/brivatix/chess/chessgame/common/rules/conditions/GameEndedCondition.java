package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.AppPreferences;

public class GameEndedCondition implements Condition {

	private final AppPreferences appPreferences;

	public GameEndedCondition(final AppPreferences appPreferences) {
		this.appPreferences = appPreferences;
	}

	/**
	 * Met only while the stored state reports the game has ended.
	 */
	@Override
	public boolean isMet() {
		return appPreferences.isGameEnded();
	}

}
