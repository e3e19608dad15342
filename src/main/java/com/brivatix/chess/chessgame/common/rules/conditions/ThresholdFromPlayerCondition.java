package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Met while {@link #count()} stays below the limit given at creation.
 */
public class ThresholdFromPlayerCondition extends ThresholdCondition {

	public ThresholdFromPlayerCondition(final DialogHost appPreferences, final long limit) {
		super(appPreferences, limit);
	}

	/**
	 * With a limit of 3, met only for offer counts 0, 1 and 2.
	 */
	@Override
	public long count() {
		return appPreferences.getRewardOfferCount();
	}

}
