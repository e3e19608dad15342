/*
 * Per-SKU answers that PurchaseTracker combines by checking whether any entitlement says yes.
 */
package com.brivatix.chess.chessgame.common.billing.rules;

public interface Entitlement {

    boolean isPurchased();

    boolean isSubscribed();
}
