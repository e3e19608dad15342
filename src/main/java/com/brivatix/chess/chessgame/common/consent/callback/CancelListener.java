/*
 * Declares onRewarded. EMPTY is a no-op for callers that need no reaction.
 */
package com.brivatix.chess.chessgame.common.consent.callback;

public interface CancelListener {
  CancelListener EMPTY = new CancelListener() {
    @Override
    public void onRewarded() {}
  };

  void onRewarded();
}
