/*
 * Notified by BillingManager when a(int) gets 0; NO_OP stands in when no callback is set.
 */
package com.brivatix.chess.chessgame.common.billing.manager;

public interface SetupCallback {

    SetupCallback NO_OP = new SetupCallback() {
        @Override
        public void onReady() {

        }
    };

    void onReady();
}
