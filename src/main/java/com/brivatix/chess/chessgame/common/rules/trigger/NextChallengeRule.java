package com.brivatix.chess.chessgame.common.rules.trigger;

import com.brivatix.chess.chessgame.common.rules.Step;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Fallback of the next-challenge chain: opens the challenge after the current one.
 */
public class NextChallengeRule implements Step {

	@Override
	public void run(final GameScreenListener gameScreen) {
		gameScreen.loadChallenge();
	}

	/**
	 * RuleChain runs a fallback without asking, so it can always run.
	 */
	@Override
	public boolean canRun() {
		return true;
	}

}
