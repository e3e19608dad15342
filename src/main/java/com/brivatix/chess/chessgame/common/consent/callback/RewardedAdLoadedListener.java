package com.brivatix.chess.chessgame.common.consent.callback;

public interface RewardedAdLoadedListener {
  /**
   * A no-op instance that callers can pass instead of null.
   */
  RewardedAdLoadedListener EMPTY = new RewardedAdLoadedListener() {
    @Override
    public void onRewardedAdLoaded() {}
  };

  void onRewardedAdLoaded();
}
