package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class GameEndedCondition implements Condition {

	private final DialogHost appPreferences;

	public GameEndedCondition(final DialogHost appPreferences) {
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
