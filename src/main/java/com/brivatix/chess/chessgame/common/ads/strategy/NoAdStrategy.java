package com.brivatix.chess.chessgame.common.ads.strategy;

import com.google.android.gms.ads.AdRequest;
import com.brivatix.chess.chessgame.common.ads.AdsManager;

/**
 * Does nothing at all, not even refreshing ad state on a consent or purchase change.
 * DisabledAdStrategy does refresh.
 */
public class NoAdStrategy implements AdDisplayStrategy {

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void onConsentChanged(AdsManager adsManager) {}

  @Override
  public void onPurchaseChanged(AdsManager adsManager) {}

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

  @Override
  public boolean equals(Object  obj) {
    return obj instanceof NoAdStrategy;
  }
}
