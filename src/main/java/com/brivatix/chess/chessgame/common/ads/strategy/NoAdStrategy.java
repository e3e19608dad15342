package com.brivatix.chess.chessgame.common.ads.strategy;

import com.google.android.gms.ads.AdRequest;
import com.brivatix.chess.chessgame.common.ads.AdsManager;

/**
 * Does nothing at all, not even refreshing ad state on entering or leaving. DisabledAdStrategy
 * does refresh.
 */
public class NoAdStrategy implements AdDisplayStrategy {

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void onEnter(AdsManager adsManager) {}

  @Override
  public void onExit(AdsManager adsManager) {}

  @Override
  public AdRequest getAd(AdsManager adsManager) {
    return null;
  }

  @Override
  public boolean isBanner() {
    return false;
  }

  @Override
  public boolean isRewarded() { return false; }

  @Override
  public boolean equals(Object  obj) {
    return obj instanceof NoAdStrategy;
  }
}
