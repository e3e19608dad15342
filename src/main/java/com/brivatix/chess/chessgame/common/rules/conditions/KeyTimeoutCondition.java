/*
 * Timeout kept per key: met once the key's interval, given in hours, has passed since the key's
 * last time, so 2 hours needs 7,200,000 ms elapsed.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

import java.util.concurrent.TimeUnit;

public class KeyTimeoutCondition extends TimeoutCondition {

	private final String key;

	public KeyTimeoutCondition(final DialogHost _state, final String key) {
		super(_state);
		this.key = key;
	}

	@Override
	public long startTime() {
		return state.getLastTime(key);
	}

	@Override
	public long timeoutMillis() {
		return TimeUnit.HOURS.toMillis(state.getIntervalHours(key));
	}

}
