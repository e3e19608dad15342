/*
 * Hint policy: enabled by the host's ads setting and marked as needing consent, yet getAd returns
 * null and canShowAds is false.
 */
package com.brivatix.chess.chessgame.common.ads.strategy;

import com.google.android.gms.ads.AdRequest;
import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Ads follow the user's ads setting. Consent and purchase changes both refresh the ad state.
 */
public class HintAdStrategy implements AdDisplayStrategy {
  private final DialogHost settings;

  public HintAdStrategy(DialogHost settings) {
    this.settings = settings;
  }

  @Override
  public boolean isEnabled() {
    if (settings.isAdsEnabled()) {
      return true;
    }
    return false;
  }

  @Override
  public void onConsentChanged(AdsManager adsManager) {
    adsManager.updateAdState();
  }

  @Override
  public void onPurchaseChanged(AdsManager adsManager) {
    adsManager.updateAdState();
  }

  @Override
  public AdRequest getAd(AdsManager adsManager) {
    // No request is built here, so callers get null for this strategy whatever the ads setting
    // says.
    return null;
  }

  @Override
  public boolean isConsentRequired() {
    // Returns true, where BannerAdStrategy and InterstitialAdStrategy return false.
    return true;
  }

  @Override
  public boolean canShowAds() { return false; }

  /**
   * Equality compares only the class, so the held settings play no part.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof HintAdStrategy;
  }
}
