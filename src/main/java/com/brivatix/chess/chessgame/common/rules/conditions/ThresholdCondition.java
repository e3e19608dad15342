/*
 * Base for counter checks: subclasses supply the current value, compared against a limit fixed at
 * construction, so limit 3 with value 2 is met and value 3 is not.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Met while {@link #threshold()} is strictly below the limit.
 */
public abstract class ThresholdCondition implements Condition {

	final DialogHost state;
	private final long limit;

	ThresholdCondition(final DialogHost _state, final long limit) {
		this.state = _state;
		this.limit = limit;
	}

	protected abstract long threshold();

	@Override
	public boolean isMet() {
		return limit > threshold();
	}

}
