/*
 * Wraps the billing client and routes each public call through a swappable BillingHandler that
 * stands for the connection state. It starts on IdleBillingHandler, whose initialize calls
 * startConnection; a(int) with 0 swaps in ActiveBillingHandler and fires the SetupCallback, and
 * a() swaps in NoOpBillingHandler. The package-private methods do the client work and are reached
 * only through handlers, so they assume client has already been created.
 */
package com.brivatix.chess.chessgame.common.billing.manager;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.b;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;

import java.util.List;

public class BillingManager implements d {

    private final Context context;
    private b client;

    // The handler decides which operations are available in the current connection state.
    private BillingHandler handler = new IdleBillingHandler();
    /**
     * Defaults to NO_OP so a(int) can call onReady with no null check; setCallback keeps that by
     * mapping null back to NO_OP.
     */
    private SetupCallback callback = SetupCallback.NO_OP;

    public BillingManager(Context context) {
        this.context = context;
    }

    public void setCallback(SetupCallback callback) {
        this.callback = callback == null ? SetupCallback.NO_OP : callback;
    }

    public void initialize(h listener) {
        handler.initialize(this, listener);
    }

    public void disconnect() {
        handler.disconnect(this);
    }

    void startConnection(h listener) {
        client = b.a(context)
                .a(listener)
                .a();

        client.a(this);
    }

    void endConnection() {
        client.a();
    }

    @Override
    public void a(int billingResult) {

        if (billingResult == 0) { // BillingClient is now ready
            setHandler(new ActiveBillingHandler());
            callback.onReady();
        }  // Else, BillingClient is not ready, no way to call operations
    }

    @Override // BillingClient has been disconnected
    public void a() {
        setHandler(new NoOpBillingHandler());
    }

    public void launchPurchase(Activity activity, String sku) {
        handler.launchPurchase(this, activity, sku);
    }

    private void setHandler(BillingHandler handler) {
        this.handler = handler;
    }

    public List<g> getPurchases() {
        return handler.queryPurchases(this);
    }

    List<g> queryInAppPurchases() {
        g.a_2 result = client.a("inapp");
        // A non-zero code gives null rather than an empty list;
        // PurchaseController.refreshPurchases takes null to mean leave the stored purchases as
        // they are.
        if (result.a() == 0) {
            return result.b();
        }

        return null;
    }

    void launchPurchaseFlow(Activity activity, String sku) {

        if (activity == null) {
            // No Activity!
            return;
        }

        e params = e.h()
                .a(sku)
                .b("inapp")
                .a();

        client.a(activity, params);
    }
}
