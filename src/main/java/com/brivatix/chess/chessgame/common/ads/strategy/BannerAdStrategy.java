/*
 * Banner policy: enabled by the host's ads setting, needs no consent, can always show, and gets
 * its requests from AdsManager.buildAdRequest.
 */
package com.brivatix.chess.chessgame.common.ads.strategy;

import com.google.android.gms.ads.AdRequest;
import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class BannerAdStrategy implements AdDisplayStrategy {
  private final DialogHost settings;

  public BannerAdStrategy(DialogHost settings) {
    this.settings = settings;
  }

  @Override
  public boolean isEnabled() {
    if (settings.isAdsEnabled()) {
      return true;
    }
    return false;
  }

  /**
   * Refreshes the ad state on both consent and purchase changes, like HintAdStrategy and
   * InterstitialAdStrategy.
   */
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
    // InterstitialAdStrategy asks for a non-personalized request; this strategy uses
    // buildAdRequest instead.
    return adsManager.buildAdRequest();
  }

  @Override
  public boolean isConsentRequired() {
    return false;
  }

  @Override
  public boolean canShowAds() { return true; }

  /**
   * Any BannerAdStrategy equals any other, because only the type is compared and the held settings
   * are ignored.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof BannerAdStrategy;
  }
}
