package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class PlayerAndStateCondition implements Condition {

	private final DialogHost appPreferences;
	private final AdsManager adsManager;

	public PlayerAndStateCondition(final DialogHost appPreferences, final AdsManager adsManager) {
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
