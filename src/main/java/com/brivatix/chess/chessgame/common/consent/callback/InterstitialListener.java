package com.brivatix.chess.chessgame.common.consent.callback;

public interface InterstitialListener {
  /**
   * A no-op instance that callers can pass instead of null.
   */
  InterstitialListener EMPTY = new InterstitialListener() {
    @Override
    public void onInterstitialClosed() {}

    @Override
    public void onInterstitialLeftApplication() {}
  };

  void onInterstitialClosed();

  void onInterstitialLeftApplication();
}
