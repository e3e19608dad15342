/*
 * Timeout from the last interstitial time, read with argument 0, using an interval in seconds, so
 * 30 seconds means 30,000 ms must pass.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

import java.util.concurrent.TimeUnit;

public class SecondsTimeoutCondition extends TimeoutCondition {

	public SecondsTimeoutCondition(final DialogHost _state) {
		super(_state);
	}

	@Override
	public long startTime() {
		return state.getLastInterstitialTime(0);
	}

	@Override
	public long timeoutMillis() {
		return TimeUnit.SECONDS.toMillis(state.getInterstitialIntervalSeconds());
	}

}
