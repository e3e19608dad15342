package com.brivatix.chess.chessgame.common.rules.steps;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.GameEndedCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.RewardOfferTimeoutCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.RewardOfferEnabledCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.RewardAvailableCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.RewardOfferCountCondition;
import com.brivatix.chess.chessgame.common.preferences.AppPreferences;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Records the offer and shows it on the game screen once all of its conditions
 * hold.
 */
public class RewardOfferStep extends ConditionalStep {

	private final AppPreferences appPreferences;

	public RewardOfferStep(final AppPreferences appPreferences, final AdsManager adsManager) {
		this.appPreferences = appPreferences;
		// Checking stops at the first false condition, so the order decides which later isMet
		// calls happen.
		conditions.add(new GameEndedCondition(appPreferences));
		conditions.add(new RewardAvailableCondition(adsManager));
		conditions.add(new RewardOfferEnabledCondition(appPreferences, adsManager));
		conditions.add(new RewardOfferTimeoutCondition(appPreferences));
		// The offer limit is read once here, so later changes to getMaxRewardOffers do not reach
		// this condition.
		conditions.add(new RewardOfferCountCondition(appPreferences, appPreferences.getMaxRewardOffers()));
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		// Recorded before showing, so it counts toward the limit and interval even if showing
		// throws.
		appPreferences.markRewardOfferShown();
		gameScreen.showRewardOffer();
	}

}
