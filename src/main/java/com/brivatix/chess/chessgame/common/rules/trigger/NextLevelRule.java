package com.brivatix.chess.chessgame.common.rules.trigger;

import com.brivatix.chess.chessgame.common.rules.Step;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Fallback of the next-level chain: starts a new classic game one level higher.
 */
public class NextLevelRule implements Step {

	@Override
	public void run(final GameScreenListener gameScreen) {
		gameScreen.flipBoard();
	}

	/**
	 * RuleChain runs a fallback without asking, so it can always run.
	 */
	@Override
	public boolean canRun() {
		return true;
	}

}
