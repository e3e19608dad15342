package com.brivatix.chess.chessgame.common.rules.steps;

import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.Condition;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

import java.util.Arrays;

public class MessageStep extends ConditionalStep {

	private final String source;

	/**
	 * Passing no conditions leaves the list empty, so the consent step can always run.
	 */
	public MessageStep(final String source, final Condition... conditions) {
		this.conditions.addAll(Arrays.asList(conditions));
		this.source = source;
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		gameScreen.showMessage(source);
	}

}
