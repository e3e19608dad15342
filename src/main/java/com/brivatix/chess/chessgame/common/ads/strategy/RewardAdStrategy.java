package com.brivatix.chess.chessgame.common.ads.strategy;

import com.google.android.gms.ads.AdRequest;
import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class RewardAdStrategy implements AdDisplayStrategy {
    private final DialogHost settings;

    public RewardAdStrategy(DialogHost settings) {
        this.settings = settings;
    }

    @Override
    public boolean isEnabled() {return settings.isAdsEnabled(); }

    /**
     * Unlike the other strategies that check the ads setting, a consent change does not refresh
     * the ad state; only a purchase change does.
     */
    @Override
    public void onConsentChanged(AdsManager adsManager) {}

    @Override
    public void onPurchaseChanged(AdsManager adsManager) {
        adsManager.updateAdState();
    }

    /**
     * Uses the same request builder as BannerAdStrategy, not the non-personalized one.
     */
    @Override
    public AdRequest getAd(AdsManager adsManager) {
        return adsManager.buildAdRequest();
    }

    @Override
    public boolean isConsentRequired() {
        return false;
    }

    @Override
    public boolean canShowAds() { return true; }

    /**
     * Equality is by class only, so any two instances compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof RewardAdStrategy;
    }
}
