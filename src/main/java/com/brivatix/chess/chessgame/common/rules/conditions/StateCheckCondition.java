/*
 * Met when the rate-app state is 0, 2 or 3; state 1 and every value outside those three make the
 * check fail.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class StateCheckCondition implements Condition {

	private final DialogHost state;

	public StateCheckCondition(final DialogHost state) {
		this.state = state;
	}

	@Override
	public boolean isMet() {
		switch (state.getRateAppState()) {
		case 0:
		case 2:
		case 3:
			return true;
		default:
			return false;
		}
	}

}
