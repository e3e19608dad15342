/*
 * Decides from a PurchaseTracker whether purchase and subscription access are granted.
 */
package com.brivatix.chess.chessgame.common.billing.strategy;

public interface PurchaseStrategy {

    boolean checkPurchased(PurchaseTracker tracker);

    boolean checkSubscribed(PurchaseTracker tracker);
}
