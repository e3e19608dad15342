package com.brivatix.chess.chessgame.common.rules.promo;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.KeyThresholdCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.KeyTimeoutCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.ResultCondition;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Offers another app of the same maker. It runs while the promoted app has not been installed
 * from the offer, while the offer was shown fewer times than that app's limit, and once that
 * app's interval since the last showing has passed.
 */
public class CrossPromoStep extends ConditionalStep {

	private final DialogHost dialogHost;
	private final String packageName;

	/**
	 * The showing is logged by the game screen when it opens the dialog, so the logger is not
	 * used here.
	 */
	public CrossPromoStep(final DialogHost dialogHost, final AnalyticsLogger analytics, final String packageName) {
		this.dialogHost = dialogHost;
		this.packageName = packageName;
		conditions.add(new ResultCondition(dialogHost, packageName));
		conditions.add(new KeyThresholdCondition(dialogHost, packageName));
		conditions.add(new KeyTimeoutCondition(dialogHost, packageName));
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		// Recorded before showing, so the interval and the limit count this showing.
		dialogHost.markPromoShown(packageName);
		gameScreen.showPromoDialog();
	}

}
