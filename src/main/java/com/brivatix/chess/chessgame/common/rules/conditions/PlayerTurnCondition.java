package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;

public class PlayerTurnCondition implements Condition {

	private final AdsManager adsManager;

	public PlayerTurnCondition(final AdsManager adsManager) {
		this.adsManager = adsManager;
	}

	/**
	 * Met only while the ads manager reports a reward is available.
	 */
	@Override
	public boolean isMet() {
		return adsManager.isRewardAvailable();
	}

}
