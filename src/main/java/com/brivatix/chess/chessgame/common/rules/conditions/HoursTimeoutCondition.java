/*
 * Timeout measured from the last reward-offer time, with the interval read in hours on each check,
 * so 6 hours becomes 21,600,000 ms.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

import java.util.concurrent.TimeUnit;

public class HoursTimeoutCondition extends TimeoutCondition {

	public HoursTimeoutCondition(final DialogHost _state) {
		super(_state);
	}

	@Override
	protected long startTime() {
		return state.getLastRewardOfferTime();
	}

	@Override
	protected long timeoutMillis() {
		return TimeUnit.HOURS.toMillis(state.getRewardOfferIntervalHours());
	}

}
