// Stand-in for the mobile ads SDK's entry point.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Starts the ads stand-in and hands out rewarded ads.
 */
public class MobileAds {

    /** Initializes ads for the app id; nothing to do without a network. */
    public static void a(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
