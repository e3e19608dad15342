package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Met while {@link #threshold()} stays below the limit given at creation.
 */
public class ThresholdFromPlayerCondition extends ThresholdCondition {

	public ThresholdFromPlayerCondition(final DialogHost _state, final long limit) {
		super(_state, limit);
	}

	/**
	 * With a limit of 3, met only for offer counts 0, 1 and 2.
	 */
	@Override
	public long threshold() {
		return state.getRewardOfferCount();
	}

}
