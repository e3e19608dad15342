/*
 * Met while the count stored under key stays below its limit; the limit is read once at
 * construction, the count on every check.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class KeyThresholdCondition extends ThresholdCondition {

	final String key;

	public KeyThresholdCondition(final DialogHost _state, final String key) {
		super(_state, _state.getLimit(key));
		this.key = key;
	}

	@Override
	public long threshold() {
		return state.getCount(key);
	}

}
