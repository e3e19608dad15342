/*
 * Wraps a Mobile Ads rewarded video for one ad unit. The caller sets a listener, calls loadAd,
 * checks isLoaded and then calls show. Resume, pause and destroy are forwarded from the activity's
 * lifecycle.
 */
package com.brivatix.chess.chessgame.common.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedAdController {
    private final String adUnitId;
    private final Activity activity;
    private RewardedVideoAd rewardedAd;

    /**
     * Package-private, so subclasses such as RewardedHintsAdController supply the ad unit id.
     */
    RewardedAdController(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.rewardedAd = MobileAds.getRewardedVideoAdInstance(activity.getApplicationContext());
    }

    public void setRewardListener(RewardedVideoAdListener rewardListener) {
        rewardedAd.setRewardedVideoAdListener(rewardListener);
    }

    public void loadAd(AdRequestWrapper wrapper) {
        // A null request, or an ad that is already loaded, returns early, so repeated calls never
        // replace a ready ad.
        if (wrapper.getAdRequest() == null || rewardedAd.isLoaded()) {
            return;
        }
        rewardedAd.loadAd(adUnitId, wrapper.getAdRequest());
    }

    public boolean isLoaded() {
        return rewardedAd.isLoaded();
    }

    public void show() {
        rewardedAd.show();
    }

    public void resume() {
        rewardedAd.resume(activity);
    }

    public void pause() {
        rewardedAd.pause(activity);
    }

    public void destroy() {
        // The listener is cleared first so it gets no further callbacks once the ad is torn down.
        rewardedAd.setRewardedVideoAdListener(null);
        rewardedAd.destroy(activity);
    }

}
