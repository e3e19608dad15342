/*
 * Met exactly when the dialog host reports the game ended, read again on every isMet call rather
 * than cached.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class GameEndedCondition implements Condition {

	private final DialogHost state;

	public GameEndedCondition(final DialogHost _state) {
		this.state = _state;
	}

	@Override
	public boolean isMet() {
		return state.isGameEnded();
	}

}
