package com.brivatix.chess.chessgame.common.rules;

import com.brivatix.chess.chessgame.common.rules.conditions.Condition;

import java.util.LinkedList;
import java.util.List;

/**
 * A step that may run only when every one of its conditions is met.
 */
public abstract class ConditionalStep implements Step {

	protected final List<Condition> conditions = new LinkedList<Condition>();

	/**
	 * Stops at the first unmet condition; with no conditions the step can always run.
	 */
	@Override
	public boolean canRun() {
		for (final Condition condition : conditions)
			if (!condition.isMet()) {
				return false;
			}
		return true;
	}

}
