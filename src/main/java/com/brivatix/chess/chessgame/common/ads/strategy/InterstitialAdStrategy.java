/*
 * Interstitial policy: enabled by the host's ads setting, needs no consent, can always show, and
 * refreshes ad state on both consent and purchase changes.
 */
package com.brivatix.chess.chessgame.common.ads.strategy;

import com.google.android.gms.ads.AdRequest;
import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class InterstitialAdStrategy implements AdDisplayStrategy {
  private final DialogHost settings;

  public InterstitialAdStrategy(DialogHost settings) {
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
    // Always asks AdsManager for a non-personalized request, with no check of consent state;
    // BannerAdStrategy calls buildAdRequest instead.
    return adsManager.buildNonPersonalizedAdRequest();
  }

  @Override
  public boolean isConsentRequired() {
    return false;
  }

  @Override
  public boolean canShowAds() { return true; }

  @Override
  public boolean equals(Object obj) {
    // Equality depends only on the class, so every InterstitialAdStrategy matches any other
    // whatever settings it holds.
    return obj instanceof InterstitialAdStrategy;
  }
}
