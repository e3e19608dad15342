/*
 * Holds one AdRequest for RewardedAdController.loadAd, which skips loading when that request is
 * null.
 */
package com.brivatix.chess.chessgame.common.ads.rewarded;

import com.google.android.gms.ads.AdRequest;

public class AdRequestWrapper {
    private final AdRequest adRequest;

    public AdRequestWrapper(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
