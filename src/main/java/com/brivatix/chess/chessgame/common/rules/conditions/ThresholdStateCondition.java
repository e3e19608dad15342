package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Checks that the rate-app prompt was shown fewer times than the limit
 */
public class ThresholdStateCondition extends ThresholdCondition {

	public ThresholdStateCondition(final DialogHost _state, final long limit) {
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
