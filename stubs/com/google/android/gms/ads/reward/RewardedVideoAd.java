// Stand-in for the mobile ads SDK's rewarded ad: loads at once while online; showing it opens it, rewards and closes it at once.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * A rewarded video ad.
 */
public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** True when an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Loads an ad; the load completes at once, or fails with a network error while offline. */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = MobileAds.isOnline(context);
        if (listener != null && loaded) {
            listener.onRewardedVideoAdLoaded();
        } else if (listener != null) {
            listener.onRewardedVideoAdFailedToLoad(2);
        }
    }

    /** Shows a loaded ad: it opens, plays, rewards the user and closes at once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        RewardedVideoAdListener events = listener;
        if (events != null) {
            events.onRewardedVideoAdOpened();
            events.onRewardedVideoStarted();
            events.onRewardedVideoCompleted();
            events.onRewarded(new RewardItem());
            events.onRewardedVideoAdClosed();
        }
    }

    /** Resumes the ad. */
    public void resume(Context context) {
    }

    /** Pauses the ad. */
    public void pause(Context context) {
    }

    /** Destroys the ad. */
    public void destroy(Context context) {
        loaded = false;
    }
}
