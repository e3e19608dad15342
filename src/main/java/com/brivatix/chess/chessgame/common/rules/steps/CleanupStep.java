/*
 * Shows an interstitial ad and then records it with the dialog host, but only when a banner can be
 * shown, an interstitial is loaded and the seconds interval since the last interstitial has
 * passed.
 */
package com.brivatix.chess.chessgame.common.rules.steps;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.PlayerPausedCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.PlayerReadyCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.SecondsTimeoutCondition;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

public class CleanupStep extends ConditionalStep {

	private final DialogHost dialogHost;
	private final AdsManager player;

	public CleanupStep(final DialogHost dialogHost, final AdsManager player) {
		this.dialogHost = dialogHost;
		this.player = player;
		// canRun checks these in insertion order and stops at the first failure, so the later
		// checks are skipped whenever no banner can be shown.
		conditions.add(new PlayerPausedCondition(player));
		conditions.add(new PlayerReadyCondition(player));
		conditions.add(new SecondsTimeoutCondition(dialogHost));
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		player.showInterstitial();
		dialogHost.markInterstitialShown();
	}

}
