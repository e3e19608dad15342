/*
 * Met when the dialog host's remaining count is zero or negative, so 0 or -1 is met and 1 is not.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class GameOverCondition implements Condition {

	private DialogHost state;

	public GameOverCondition(DialogHost state) {
		this.state = state;
	}

	@Override
	public boolean isMet() {
		return state.getRemainingCount() <= 0;
	}
}
