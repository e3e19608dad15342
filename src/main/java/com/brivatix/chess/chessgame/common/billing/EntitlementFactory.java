/*
 * Maps a purchase to an entitlement by the SKU string read with purchase.a(); only "chess_premium"
 * yields a SkuEntitlement, built from fresh PurchaseCheck, Placeholder and SubscriptionCheck
 * instances, and PurchaseTracker drops the null returned for anything else.
 */
package com.brivatix.chess.chessgame.common.billing;

import com.android.billingclient.api.g;
import com.brivatix.chess.chessgame.common.billing.rules.Placeholder;
import com.brivatix.chess.chessgame.common.billing.rules.PurchaseCheck;
import com.brivatix.chess.chessgame.common.billing.rules.SubscriptionCheck;

public class EntitlementFactory {

    // Returns null for an unknown SKU.
    public static SkuEntitlement fromPurchase(g purchase) {

        String sku = purchase.a();

        SkuEntitlement entitlement = forSku(sku);

        return entitlement;
    }

    /**
     * The string switch matches with equals, so SKUs must match exactly, case included; each call
     * builds a new instance, so two purchases of one SKU give two separate entitlements.
     */
    private static SkuEntitlement forSku(String sku) {

        SkuEntitlement entitlement;

        switch (sku) {
            case "chess_premium": {
                entitlement = new SkuEntitlement(sku,
                        new PurchaseCheck(),
                        new Placeholder(),
                        new SubscriptionCheck());
                break;
            }
            default: {
                entitlement = null;
            }
        }

        return entitlement;
    }
}
