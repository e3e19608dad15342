/*
 * Base for elapsed-time checks against the system clock; subclasses give the start and the
 * duration in ms, so start 1,000, timeout 500 and now 1,500 is met.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Met once {@link #timeoutMillis()} has passed since {@link #startTime()}.
 */
public abstract class TimeoutCondition implements Condition {

	final DialogHost state;

	TimeoutCondition(final DialogHost _state) {
		this.state = _state;
	}

	protected abstract long startTime();

	protected abstract long timeoutMillis();

	@Override
	public boolean isMet() {
		return System.currentTimeMillis() - startTime() >= timeoutMillis();
	}

}
