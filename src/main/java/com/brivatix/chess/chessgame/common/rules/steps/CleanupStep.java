package com.brivatix.chess.chessgame.common.rules.steps;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.PlayerPausedCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.PlayerReadyCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.SecondsTimeoutCondition;
import com.brivatix.chess.chessgame.common.preferences.AppPreferences;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

public class CleanupStep extends ConditionalStep {

	private final AppPreferences appPreferences;
	private final AdsManager player;

	public CleanupStep(final AppPreferences appPreferences, final AdsManager player) {
		this.appPreferences = appPreferences;
		this.player = player;
		conditions.add(new PlayerPausedCondition(player));
		conditions.add(new PlayerReadyCondition(player));
		// The interval is measured from the last recorded interstitial time.
		conditions.add(new SecondsTimeoutCondition(appPreferences));
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		// Shown first, then recorded, so the seconds interval restarts only after showInterstitial
		// returns.
		player.showInterstitial();
		appPreferences.markInterstitialShown();
	}

}
