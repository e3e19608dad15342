/*
 * Forwards each call to the one PurchaseTracker it creates and owns, so getTracker returns the
 * same mutable instance every time and holders see later refreshes through it.
 */
package com.brivatix.chess.chessgame.common.billing.repository;

import com.android.billingclient.api.g;
import com.brivatix.chess.chessgame.common.billing.strategy.PurchaseTracker;

import java.util.List;

public class PurchaseRepositoryImpl implements PurchaseRepository {

    private final PurchaseTracker tracker = new PurchaseTracker();

    @Override
    public void refresh(List<g> purchases) {
        tracker.refresh(purchases);
    }

    @Override
    public void addPurchase(g purchase) {
        tracker.addPurchase(purchase);
    }

    @Override
    public PurchaseTracker getTracker() {
        return tracker;
    }
}
