package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.preferences.AppPreferences;

public class PlayerAndStateCondition implements Condition {

	private final AppPreferences state;
	private final AdsManager player;

	public PlayerAndStateCondition(final AppPreferences state, final AdsManager player) {
		this.state = state;
		this.player = player;
	}

	/**
	 * Needs both reward availability and the stored enable flag; the flag is not read when no
	 * reward is available.
	 */
	@Override
	public boolean isMet() {
		return player.isRewardAvailable() && state.isRewardOfferEnabled();
	}

}
