/*
 * Met when the promo state stored under key is 0 or 1; any other value, including 2 or a negative
 * one, fails the check.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class ResultCondition implements Condition {

	private final DialogHost state;
	private final String key;

	public ResultCondition(final DialogHost _state, final String key) {
		this.state = _state;
		this.key = key;
	}

	@Override
	public boolean isMet() {
		switch (state.getPromoState(key)) {
		case 0:
		case 1:
			return true;
		default:
			return false;
		}
	}

}
