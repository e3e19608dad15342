package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;

public class PlayerActiveCondition implements Condition {

	private final AdsManager adsManager;

	public PlayerActiveCondition(final AdsManager adsManager) {
		this.adsManager = adsManager;
	}

	/**
	 * Met while the ads manager reports that ad consent is required.
	 */
	@Override
	public boolean isMet() {
		return adsManager.isConsentRequired();
	}

}
