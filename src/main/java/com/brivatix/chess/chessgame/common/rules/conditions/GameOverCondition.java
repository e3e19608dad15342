package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.AppPreferences;

public class GameOverCondition implements Condition {

	private AppPreferences state;

	public GameOverCondition(AppPreferences state) {
		this.state = state;
	}

	/**
	 * Met once the remaining count reaches zero or goes negative.
	 */
	@Override
	public boolean isMet() {
		return state.getRemainingCount() <= 0;
	}
}
