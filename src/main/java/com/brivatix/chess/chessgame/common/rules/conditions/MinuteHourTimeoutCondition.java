/*
 * Timeout from the last shown time; both intervals are converted on every check though only one is
 * used, so 5 minutes gives 300,000 ms while nothing was shown, then 2 hours gives 7,200,000 ms.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

import java.util.concurrent.TimeUnit;

public class MinuteHourTimeoutCondition extends TimeoutCondition {

	public MinuteHourTimeoutCondition(final DialogHost _state) {
		super(_state);
	}

	@Override
	public long startTime() {
		return state.getLastShownTime();
	}

	/**
	 * Minutes interval until the first showing, hours interval afterwards.
	 */
	@Override
	public long timeoutMillis() {
		final long minutes = TimeUnit.MINUTES.toMillis(state.getFirstIntervalMinutes());
		final long hours = TimeUnit.HOURS.toMillis(state.getRepeatIntervalHours());
		return state.getShownCount() == 0 ? minutes : hours;
	}

}
