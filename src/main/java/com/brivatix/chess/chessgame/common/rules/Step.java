/*
 * Listener action; RuleChain calls run only when canRun returns true.
 */
package com.brivatix.chess.chessgame.common.rules;

import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

public interface Step {

	void run(GameScreenListener gameScreen);

	boolean canRun();

}
