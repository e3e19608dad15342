package com.brivatix.chess.chessgame.common.ads.strategy;

import com.google.android.gms.ads.AdRequest;
import com.brivatix.chess.chessgame.common.ads.AdsManager;

/**
 * Always disabled and returns no request, yet it still refreshes ad state on consent and purchase
 * changes, unlike NoAdStrategy.
 */
public class DisabledAdStrategy implements AdDisplayStrategy {

  @Override
  public boolean isEnabled() {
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
    return null;
  }

  @Override
  public boolean isConsentRequired() {
    return false;
  }

  @Override
  public boolean canShowAds() { return false; }

  /**
   * Equality is by class only, so any two instances compare equal.
   */
  @Override
  public boolean equals(Object  obj) {
    return obj instanceof DisabledAdStrategy;
  }
}
