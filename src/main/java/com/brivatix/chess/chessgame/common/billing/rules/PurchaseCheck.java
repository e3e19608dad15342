/*
 * isValid returns true unconditionally, so every SkuEntitlement reports itself purchased.
 */
package com.brivatix.chess.chessgame.common.billing.rules;

public class PurchaseCheck {

    public boolean isValid() {
        return true;
    }
}
