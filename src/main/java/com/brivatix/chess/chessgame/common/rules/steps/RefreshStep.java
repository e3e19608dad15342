/*
 * Guards the reward offer with five checks, each read from the dialog host or ads manager on every
 * canRun: game ended, reward available, offers enabled with a reward available, the hours interval
 * since the last offer elapsed, and the offer count below the maximum.
 */
package com.brivatix.chess.chessgame.common.rules.steps;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.rules.ConditionalStep;
import com.brivatix.chess.chessgame.common.rules.conditions.GameEndedCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.HoursTimeoutCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.PlayerAndStateCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.PlayerTurnCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.ThresholdFromPlayerCondition;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Records the offer and shows it on the game screen once all of its conditions
 * hold.
 */
public class RefreshStep extends ConditionalStep {

	private final DialogHost dialogHost;

	public RefreshStep(final DialogHost dialogHost, final AdsManager player) {
		this.dialogHost = dialogHost;
		conditions.add(new GameEndedCondition(dialogHost));
		conditions.add(new PlayerTurnCondition(player));
		conditions.add(new PlayerAndStateCondition(dialogHost, player));
		conditions.add(new HoursTimeoutCondition(dialogHost));
		// The maximum is read once here, so later changes to it are not seen; a maximum of 3 lets
		// the step run while the offer count is 0, 1 or 2.
		conditions.add(new ThresholdFromPlayerCondition(dialogHost, dialogHost.getMaxRewardOffers()));
	}

	@Override
	public void run(final GameScreenListener gameScreen) {
		dialogHost.markRewardOfferShown();
		gameScreen.showRewardOffer();
	}

}
