/*
 * Callback for a loaded rewarded ad. EMPTY does nothing when it is invoked.
 */
package com.brivatix.chess.chessgame.common.consent.callback;

public interface CompleteListener {
  CompleteListener EMPTY = new CompleteListener() {
    @Override
    public void onRewardedAdLoaded() {}
  };

  void onRewardedAdLoaded();
}
