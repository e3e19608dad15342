/*
 * Grants access only when the tracker holds at least one entitlement saying yes, so an empty or
 * all-unknown purchase list grants neither purchase nor subscription.
 */
package com.brivatix.chess.chessgame.common.billing.strategy;

public class DefaultStrategy implements PurchaseStrategy {

    @Override
    public boolean checkPurchased(PurchaseTracker tracker) {
        return tracker.anyPurchased();
    }

    @Override
    public boolean checkSubscribed(PurchaseTracker tracker) {
        return tracker.anySubscribed();
    }
}
