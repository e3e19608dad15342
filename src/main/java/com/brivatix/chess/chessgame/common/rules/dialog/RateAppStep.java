package com.brivatix.chess.chessgame.common.rules.dialog;

import com.brivatix.chess.chessgame.common.preferences.AppPreferences;
import com.brivatix.chess.chessgame.common.rate.RateAppController;
import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.RateAppTimeoutCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.RateAppStateCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.RateAppShowCountCondition;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Asks whether the user likes the app, the first question of the rate-app prompt. It runs while
 * the user has not answered "no" nor rated, once the interval since the last showing has passed,
 * and while the prompt was shown fewer times than the configured limit.
 */
public class RateAppStep extends ConditionalStep {

	private final RateAppController rateAppController;

	public RateAppStep(final AppPreferences appPreferences, final RateAppController rateAppController) {
		this.rateAppController = rateAppController;
		conditions.add(new RateAppStateCondition(appPreferences));
		conditions.add(new RateAppTimeoutCondition(appPreferences));
		// The limit is read once here, like the premium offer's limit in RewardOfferStep.
		conditions.add(new RateAppShowCountCondition(appPreferences, appPreferences.getRateAppMaxShowCount()));
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		// Recorded before showing, so the interval and the limit count this showing.
		rateAppController.recordShown();
		gameScreen.showRateQuestionDialog();
	}

}
