/*
 * Store that PurchaseController writes purchases into and reads the tracker from: refresh replaces
 * the whole set, addPurchase appends one.
 */
package com.brivatix.chess.chessgame.common.billing.repository;

import com.android.billingclient.api.g;
import com.brivatix.chess.chessgame.common.billing.strategy.PurchaseTracker;

import java.util.List;

public interface PurchaseRepository {

    void refresh(List<g> purchases);

    void addPurchase(g purchase);

    PurchaseTracker getTracker();
}
