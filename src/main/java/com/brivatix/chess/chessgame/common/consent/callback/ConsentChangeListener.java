/*
 * Receives the AdsManager when consent changes. EMPTY ignores the call and can stand in for no
 * listener.
 */
package com.brivatix.chess.chessgame.common.consent.callback;

import com.brivatix.chess.chessgame.common.ads.AdsManager;

public interface ConsentChangeListener {
  ConsentChangeListener EMPTY = new ConsentChangeListener() {
    @Override
    public void onChange(AdsManager ads) {}
  };

  void onChange(AdsManager ads);
}
