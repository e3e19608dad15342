package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Met while {@link #count()} is strictly below the limit.
 */
public abstract class ThresholdCondition implements Condition {

	final DialogHost appPreferences;
	private final long limit;

	ThresholdCondition(final DialogHost appPreferences, final long limit) {
		this.appPreferences = appPreferences;
		this.limit = limit;
	}

	protected abstract long count();

	/**
	 * A limit of zero or below is never met while counts are zero or more.
	 */
	@Override
	public boolean isMet() {
		return limit > count();
	}

}
