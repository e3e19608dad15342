package com.brivatix.chess.chessgame.common.rules.trigger;

import com.brivatix.chess.chessgame.common.rules.Step;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Fallback of the default chain, which has no steps: asks whether to replay the challenge.
 */
public class DefaultRule implements Step {

	@Override
	public void run(final GameScreenListener gameScreen) {
		gameScreen.showReplayChallengeDialog();
	}

	/**
	 * RuleChain runs a fallback without asking, so it can always run.
	 */
	@Override
	public boolean canRun() {
		return true;
	}

}
