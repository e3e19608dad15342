package com.brivatix.chess.chessgame.common.rules;

import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs the first step whose conditions all hold. The fallback step only runs
 * through {@link #applyFallback}.
 */
public class RuleChain implements Rule {

	private final ArrayList<Step> rules = new ArrayList<Step>();
	private final Step fallback;

	public RuleChain(final Step fallback, final Step... steps) {
		this.fallback = fallback;
		rules.addAll(Arrays.asList(steps));
	}

	/**
	 * Tries steps in constructor order and runs at most one; returns false when none can run or
	 * none were given.
	 */
	@Override
	public boolean apply(final GameScreenListener listener) {
		for (final Step r : rules)
			if (r.canRun()) {
				r.run(listener);
				return true;
			}
		return false;
	}

	/**
	 * Runs the fallback without checking its conditions.
	 */
	@Override
	public void applyFallback(final GameScreenListener listener) {
		fallback.run(listener);
	}

}
