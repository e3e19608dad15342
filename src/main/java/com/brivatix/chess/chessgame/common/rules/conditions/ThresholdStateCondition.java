package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.AppPreferences;

/**
 * Checks to see if state is not an equal value or above the limit
 */
public class ThresholdStateCondition extends ThresholdCondition {

	public ThresholdStateCondition(final AppPreferences _state, final long limit) {
		super(_state, limit);
	}

	/**
	 * With a limit of 2, met only for shown counts 0 and 1.
	 */
	@Override
	public long threshold() {
		return state.getShownCount();
	}

}
