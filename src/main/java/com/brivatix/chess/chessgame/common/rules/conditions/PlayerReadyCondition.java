package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;

public class PlayerReadyCondition implements Condition {

	private final AdsManager adsManager;

	public PlayerReadyCondition(final AdsManager adsManager) {
		this.adsManager = adsManager;
	}

	/**
	 * Met only while the ads manager reports an interstitial is loaded.
	 */
	@Override
	public boolean isMet() {
		return adsManager.isInterstitialLoaded();
	}

}
