package com.brivatix.chess.chessgame.common.rules.steps;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.BannerAllowedCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.InterstitialLoadedCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.InterstitialTimeoutCondition;
import com.brivatix.chess.chessgame.common.preferences.AppPreferences;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

public class InterstitialStep extends ConditionalStep {

	private final AppPreferences appPreferences;
	private final AdsManager adsManager;

	public InterstitialStep(final AppPreferences appPreferences, final AdsManager adsManager) {
		this.appPreferences = appPreferences;
		this.adsManager = adsManager;
		conditions.add(new BannerAllowedCondition(adsManager));
		conditions.add(new InterstitialLoadedCondition(adsManager));
		// The interval is measured from the last recorded interstitial time.
		conditions.add(new InterstitialTimeoutCondition(appPreferences));
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		// Shown first, then recorded, so the seconds interval restarts only after showInterstitial
		// returns.
		adsManager.showInterstitial();
		appPreferences.markInterstitialShown();
	}

}
