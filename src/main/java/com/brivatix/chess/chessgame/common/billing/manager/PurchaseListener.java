/*
 * Receives the shared PurchaseTracker whenever PurchaseController changes purchase state; EMPTY
 * ignores it and stands in when no listener is set.
 */
package com.brivatix.chess.chessgame.common.billing.manager;

import com.brivatix.chess.chessgame.common.billing.strategy.PurchaseTracker;

public interface PurchaseListener {

    PurchaseListener EMPTY = new PurchaseListener() {
        @Override
        public void onStateChanged(PurchaseTracker tracker) {

        }
    };

    void onStateChanged(PurchaseTracker tracker);
}
