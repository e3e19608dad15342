/*
 * Grants both kinds of access whatever the tracker holds; PurchaseTracker starts with it and
 * replaces it on the first refresh or addPurchase.
 */
package com.brivatix.chess.chessgame.common.billing.strategy;

public class PermissiveStrategy implements PurchaseStrategy {

    @Override
    public boolean checkPurchased(PurchaseTracker tracker) {
        return true;
    }

    @Override
    public boolean checkSubscribed(PurchaseTracker tracker) {
        return true;
    }
}
