package com.brivatix.chess.chessgame.common.consent.callback;

public interface RewardListener {
  /**
   * A no-op instance that callers can pass instead of null.
   */
  RewardListener EMPTY = new RewardListener() {
    @Override
    public void onRewarded() {}
  };

  void onRewarded();
}
