package com.brivatix.chess.chessgame.common.ads.callback;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Hands the rewarded-ad callbacks on to the four methods below (onRewarded is passed as it is);
 * the other callbacks are ignored.
 */
public abstract class AdEventListener implements RewardedVideoAdListener {

    public abstract void onAdLoaded();

    public abstract void onAdOpened();

    public abstract void onAdClosed();

    public abstract void onAdFailed(int errorCode);

    @Override
    public void onRewardedVideoAdLoaded() {
        onAdLoaded();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        onAdOpened();
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        onAdClosed();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        onAdFailed(errorCode);
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
