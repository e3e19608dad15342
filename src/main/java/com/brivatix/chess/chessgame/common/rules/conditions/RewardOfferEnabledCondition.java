package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.preferences.AppPreferences;

public class RewardOfferEnabledCondition implements Condition {

	private final AppPreferences appPreferences;
	private final AdsManager adsManager;

	public RewardOfferEnabledCondition(final AppPreferences appPreferences, final AdsManager adsManager) {
		this.appPreferences = appPreferences;
		this.adsManager = adsManager;
	}

	/**
	 * Needs both reward availability and the stored enable flag; the flag is not read when no
	 * reward is available.
	 */
	@Override
	public boolean isMet() {
		return adsManager.isRewardAvailable() && appPreferences.isRewardOfferEnabled();
	}

}
