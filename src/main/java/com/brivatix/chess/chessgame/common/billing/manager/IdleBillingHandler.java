/*
 * Initial BillingManager state: initialize starts the connection through manager.startConnection,
 * while disconnect and launchPurchase do nothing and queryPurchases returns null, so callers see
 * no purchases yet.
 */
package com.brivatix.chess.chessgame.common.billing.manager;

import android.app.Activity;

import com.android.billingclient.api.g;
import com.android.billingclient.api.h;

import java.util.List;

class IdleBillingHandler implements BillingHandler {

    @Override
    public void disconnect(BillingManager manager) {

    }

    @Override
    public void launchPurchase(BillingManager manager, Activity activity, String sku) {

    }

    @Override
    public List<g> queryPurchases(BillingManager manager) {
        return null;
    }

    @Override
    public void initialize(BillingManager manager, h listener) {
        manager.startConnection(listener);
    }
}
