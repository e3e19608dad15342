/*
 * Callbacks for an interstitial closing or leaving the app. EMPTY ignores both and can stand in
 * where no listener is wanted.
 */
package com.brivatix.chess.chessgame.common.consent.callback;

public interface ActionListener {
  ActionListener EMPTY = new ActionListener() {
    @Override
    public void onInterstitialClosed() {}

    @Override
    public void onInterstitialLeftApplication() {}
  };

  void onInterstitialClosed();

  void onInterstitialLeftApplication();
}
