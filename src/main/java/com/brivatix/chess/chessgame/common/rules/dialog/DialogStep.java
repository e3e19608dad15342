package com.brivatix.chess.chessgame.common.rules.dialog;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.common.rate.DialogController;
import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.MinuteHourTimeoutCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.StateCheckCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.ThresholdStateCondition;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Asks whether the user likes the app, the first question of the rate-app prompt. It runs while
 * the user has not answered "no" nor rated, once the interval since the last showing has passed,
 * and while the prompt was shown fewer times than the configured limit.
 */
public class DialogStep extends ConditionalStep {

	private final DialogController dialogController;

	public DialogStep(final DialogHost dialogHost, final DialogController dialogController) {
		this.dialogController = dialogController;
		conditions.add(new StateCheckCondition(dialogHost));
		conditions.add(new MinuteHourTimeoutCondition(dialogHost));
		// The limit is read once here, like the premium offer's limit in RefreshStep.
		conditions.add(new ThresholdStateCondition(dialogHost, dialogHost.getRateAppMaxShowCount()));
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		// Recorded before showing, so the interval and the limit count this showing.
		dialogController.recordShown();
		gameScreen.showRateQuestionDialog();
	}

}
