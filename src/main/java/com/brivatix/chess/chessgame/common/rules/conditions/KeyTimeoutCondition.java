package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

import java.util.concurrent.TimeUnit;

public class KeyTimeoutCondition extends TimeoutCondition {

	private final String key;

	public KeyTimeoutCondition(final DialogHost appPreferences, final String key) {
		super(appPreferences);
		this.key = key;
	}

	@Override
	public long startTime() {
		return appPreferences.getLastTime(key);
	}

	@Override
	public long timeoutMillis() {
		// The key's interval is stored in hours; 24 becomes 86,400,000 milliseconds.
		return TimeUnit.HOURS.toMillis(appPreferences.getIntervalHours(key));
	}

}
