package com.brivatix.chess.chessgame.common.rules.steps;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.PlayerPausedCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.PlayerReadyCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.SecondsTimeoutCondition;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

public class CleanupStep extends ConditionalStep {

	private final DialogHost appPreferences;
	private final AdsManager adsManager;

	public CleanupStep(final DialogHost appPreferences, final AdsManager adsManager) {
		this.appPreferences = appPreferences;
		this.adsManager = adsManager;
		conditions.add(new PlayerPausedCondition(adsManager));
		conditions.add(new PlayerReadyCondition(adsManager));
		// The interval is measured from the last recorded interstitial time.
		conditions.add(new SecondsTimeoutCondition(appPreferences));
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		// Shown first, then recorded, so the seconds interval restarts only after showInterstitial
		// returns.
		adsManager.showInterstitial();
		appPreferences.markInterstitialShown();
	}

}
