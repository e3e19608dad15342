// Stand-in for the mobile ads SDK's rewarded ad: loads at once; showing it opens it, rewards and closes it at once.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video ad.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** True when an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Loads an ad; the load completes at once. */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onRewardedVideoAdLoaded();
        }
    }

    /** Shows a loaded ad: it opens, plays, rewards the user and closes at once. */
    public void b() {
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
    public void a(Context context) {
    }

    /** Pauses the ad. */
    public void b(Context context) {
    }

    /** Destroys the ad. */
    public void c(Context context) {
        loaded = false;
    }
}
