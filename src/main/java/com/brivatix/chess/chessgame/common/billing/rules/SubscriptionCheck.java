/*
 * isValid returns true unconditionally, so every SkuEntitlement reports itself subscribed.
 */
package com.brivatix.chess.chessgame.common.billing.rules;

public class SubscriptionCheck {

    public boolean isValid() {
        return true;
    }
}
