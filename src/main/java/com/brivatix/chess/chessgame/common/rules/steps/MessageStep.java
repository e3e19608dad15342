/*
 * Shows one fixed message through the listener passed to run, when every condition given at
 * construction is met; built with no conditions, canRun returns true every time.
 */
package com.brivatix.chess.chessgame.common.rules.steps;

import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.Condition;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

import java.util.Arrays;

public class MessageStep extends ConditionalStep {

	private final String message;

	public MessageStep(final String message, final Condition... conditions) {
		this.conditions.addAll(Arrays.asList(conditions));
		this.message = message;
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		gameScreen.showMessage(message);
	}

}
