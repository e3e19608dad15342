/*
 * Links the purchase UI to billing: connect makes this object both the setup callback and the
 * listener passed to initialize, onReady pulls the full purchase list into the repository, and
 * a(int, List) appends newly reported purchases. Both paths end by handing the repository's
 * tracker to the PurchaseListener.
 */
package com.brivatix.chess.chessgame.common.billing.manager;

import android.app.Activity;

import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.billing.repository.PurchaseRepository;

import java.util.List;

public class PurchaseController implements h, SetupCallback {

    private final BillingManager billingManager;
    private final PurchaseRepository repository;
    private final AnalyticsLogger analytics;
    private final Activity activity;
    private PurchaseListener listener = PurchaseListener.EMPTY;

    public PurchaseController(Activity activity,
                              PurchaseRepository repository,
                              BillingManager billingManager,
                              AnalyticsLogger analytics) {
        this.activity = activity;
        this.repository = repository;
        this.analytics = analytics;
        this.billingManager = billingManager;
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener == null ? PurchaseListener.EMPTY : listener;
    }

    public void purchasePremium() {
        String sku = "chess_premium";
        launchPurchase(activity, sku);
    }

    private void launchPurchase(Activity activity, String sku) {
        billingManager.launchPurchase(activity, sku);
    }

    public void refreshPurchases(){
        List<g> purchases = billingManager.getPurchases();

        // Null comes from an idle or disconnected handler or a failed query; the tracker then
        // stays as it was, and before any refresh it still grants everything through
        // PermissiveStrategy.
        if (purchases != null) {
            repository.refresh(purchases);
            listener.onStateChanged(repository.getTracker());
        }
    }

    @Override
    public void onReady() {
        refreshPurchases();
    }

    @Override
    public void a(int responseCode, List<g> purchases) {

        // Example: code 0 with one chess_premium purchase logs the event once, adds one
        // SkuEntitlement and switches the tracker to DefaultStrategy, so isPurchaseGranted becomes
        // true.
        if (responseCode == 0 && purchases != null){

            analytics.logChessPremiumSuccess();

            for (g p : purchases){
                repository.addPurchase(p);
            }

            listener.onStateChanged(repository.getTracker());

        }
    }

    public void connect() {
        // The callback is set before initialize so an onReady fired after connecting reaches this
        // controller instead of NO_OP.
        billingManager.setCallback(this);
        billingManager.initialize(this);
    }

    public void disconnect() {
        billingManager.disconnect();
    }
}
