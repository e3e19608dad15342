/*
 * A per-ad-kind policy: whether ads are on, how to react to consent and purchase changes, which
 * AdRequest to build, and whether consent is needed.
 */
package com.brivatix.chess.chessgame.common.ads.strategy;

import com.google.android.gms.ads.AdRequest;
import com.brivatix.chess.chessgame.common.ads.AdsManager;

public interface AdDisplayStrategy {
  boolean isEnabled();
  void onConsentChanged(AdsManager adsManager);
  void onPurchaseChanged(AdsManager adsManager);
  AdRequest getAd(AdsManager adsManager);
  boolean isConsentRequired();
  boolean canShowAds();
}
