package com.brivatix.chess.chessgame.common.rules.trigger;

import com.brivatix.chess.chessgame.common.rules.Step;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Fallback of the repeat chain: starts the game again with the same side and level.
 */
public class RepeatGameRule implements Step {

	@Override
	public void run(final GameScreenListener gameScreen) {
		gameScreen.resetBoard();
	}

	/**
	 * RuleChain runs a fallback without asking, so it can always run.
	 */
	@Override
	public boolean canRun() {
		return true;
	}

}
