package com.brivatix.chess.chessgame.common.billing.strategy;

import com.android.billingclient.api.g;
import com.brivatix.chess.chessgame.common.billing.EntitlementFactory;
import com.brivatix.chess.chessgame.common.billing.rules.Entitlement;

import java.util.ArrayList;
import java.util.List;

public class PurchaseTracker {

    // This class operates on a list of Entitlement objects.
    //
    // When populating from the list of purchases, SkuEntitlement instances are created by the factory
    // based on the purchase's SKU.

    private final List<Entitlement> entitlements = new ArrayList<>();

    // Grants all access until purchases have been loaded.
    private PurchaseStrategy strategy = new PermissiveStrategy();

    public PurchaseTracker() {

    }

    // Resets the state and rebuilds the entitlements from the given purchases.
    public void refresh(List<g> purchases) {

        entitlements.clear();

        for (g p : purchases) {
            Entitlement e = EntitlementFactory.fromPurchase(p);
            if (e != null) entitlements.add(e);
        }

        // Once a refresh has been done, move from the permissive strategy to the default strategy.
        setStrategy(new DefaultStrategy());
    }

    private void setStrategy(PurchaseStrategy strategy) {
        this.strategy = strategy;
    }

    boolean anyPurchased() {

        for (Entitlement e : entitlements) {
            if (e.isPurchased()) {
                return true;
            }
        }

        return false;
    }

    boolean anySubscribed() {

        for (Entitlement e : entitlements) {
            if (e.isSubscribed()) {
                return true;
            }
        }

        return false;
    }

    public boolean isPurchaseGranted() {
        return strategy.checkPurchased(this);
    }

    public boolean isSubscriptionGranted() {
        return strategy.checkSubscribed(this);
    }

    public void addPurchase(g purchase){
        Entitlement e = EntitlementFactory.fromPurchase(purchase);
        if (e != null) entitlements.add(e);

        setStrategy(new DefaultStrategy());
    }
}
