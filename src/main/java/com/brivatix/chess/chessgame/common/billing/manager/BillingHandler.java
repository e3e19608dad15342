/*
 * Operations BillingManager hands to its current handler, each receiving the manager so the
 * handler can reach its package-private connection, query and purchase methods; the
 * implementations differ per connection state.
 */
package com.brivatix.chess.chessgame.common.billing.manager;

import android.app.Activity;

import com.android.billingclient.api.g;
import com.android.billingclient.api.h;

import java.util.List;

public interface BillingHandler {

    void disconnect(BillingManager manager);

    void launchPurchase(BillingManager manager, Activity activity, String sku);

    void initialize(BillingManager manager, h purchaseListener);

    List<g> queryPurchases(BillingManager manager);
}
