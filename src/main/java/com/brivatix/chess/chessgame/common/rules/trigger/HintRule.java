package com.brivatix.chess.chessgame.common.rules.trigger;

import com.brivatix.chess.chessgame.common.rules.Step;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Fallback of the hint chain: shows a hint on the board.
 */
public class HintRule implements Step {

	@Override
	public void run(final GameScreenListener gameScreen) {
		gameScreen.showHint();
	}

	/**
	 * RuleChain runs a fallback without asking, so it can always run.
	 */
	@Override
	public boolean canRun() {
		return true;
	}

}
