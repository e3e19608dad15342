package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

import java.util.concurrent.TimeUnit;

public class MinuteHourTimeoutCondition extends TimeoutCondition {

	public MinuteHourTimeoutCondition(final DialogHost appPreferences) {
		super(appPreferences);
	}

	@Override
	public long startTime() {
		return appPreferences.getLastShownTime();
	}

	/**
	 * Minutes interval until the first showing, hours interval afterwards.
	 */
	@Override
	public long timeoutMillis() {
		final long minutes = TimeUnit.MINUTES.toMillis(appPreferences.getFirstIntervalMinutes());
		final long hours = TimeUnit.HOURS.toMillis(appPreferences.getRepeatIntervalHours());
		// With 5 minutes and 1 hour, waits 300,000 ms before any showing and 3,600,000 ms after.
		return appPreferences.getShownCount() == 0 ? minutes : hours;
	}

}
