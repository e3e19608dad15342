/*
 * Handler BillingManager installs once a(int) receives 0: each operation forwards to the manager's
 * package-private client methods, and initialize does nothing since startConnection has already
 * run.
 */
package com.brivatix.chess.chessgame.common.billing.manager;

import android.app.Activity;

import com.android.billingclient.api.g;
import com.android.billingclient.api.h;

import java.util.List;

class ActiveBillingHandler implements BillingHandler {

    @Override
    public void disconnect(BillingManager manager) {
        // The handler is not swapped here; the manager keeps this handler until its a() method
        // installs NoOpBillingHandler.
        manager.endConnection();
    }

    @Override public void launchPurchase(BillingManager manager, Activity activity, String sku) {
        manager.launchPurchaseFlow(activity, sku);
    }

    @Override public List<g> queryPurchases(BillingManager manager) {
        return manager.queryInAppPurchases();
    }

    @Override public void initialize(BillingManager manager, h listener) {

    }
}
