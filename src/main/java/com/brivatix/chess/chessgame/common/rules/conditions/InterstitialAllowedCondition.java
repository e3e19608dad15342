package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;

public class InterstitialAllowedCondition implements Condition {

	private final AdsManager adsManager;

	public InterstitialAllowedCondition(final AdsManager adsManager) {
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
