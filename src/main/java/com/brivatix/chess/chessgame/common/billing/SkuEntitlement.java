/*
 * Holds one SKU with the check objects EntitlementFactory builds for it and answers the
 * Entitlement queries by delegation: isPurchased returns purchaseCheck.isValid() and isSubscribed
 * returns subscriptionCheck.isValid().
 */
package com.brivatix.chess.chessgame.common.billing;

import com.brivatix.chess.chessgame.common.billing.rules.Entitlement;
import com.brivatix.chess.chessgame.common.billing.rules.Placeholder;
import com.brivatix.chess.chessgame.common.billing.rules.PurchaseCheck;
import com.brivatix.chess.chessgame.common.billing.rules.SubscriptionCheck;

public class SkuEntitlement implements Entitlement {

    private final String sku;

    private final PurchaseCheck purchaseCheck;

    private final Placeholder placeholder;

    private final SubscriptionCheck subscriptionCheck;

    /**
     * All four fields are final and set only here, and none is null-checked, so a null check
     * object makes the matching query throw NullPointerException.
     */
    public SkuEntitlement(String sku,
                          PurchaseCheck purchaseCheck,
                          Placeholder placeholder,
                          SubscriptionCheck subscriptionCheck) {
        this.sku = sku;
        this.purchaseCheck = purchaseCheck;
        this.placeholder = placeholder;
        this.subscriptionCheck = subscriptionCheck;
    }

    @Override
    public boolean isPurchased() {
        return purchaseCheck.isValid();
    }

    @Override
    public boolean isSubscribed() {
        return subscriptionCheck.isValid();
    }
}
