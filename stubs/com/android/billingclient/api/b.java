// Stand-in for the store billing library's client: connects at once, owns nothing, and no purchase flow buys anything.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Billing client. Nothing is ever bought through the app: the owned purchases are only those that
 * a test registered with addTestPurchase.
 */
public class b {
    private static final String STORE = "billing_stand_in";
    private static final String KEY_SKUS = "owned_skus";

    private final Context context;
    private final h listener;

    private b(Context context, h listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Starts building a client. */
    public static Builder a(Context context) {
        return new Builder(context);
    }

    /**
     * For tests only (the app never calls it): registers an owned purchase of the SKU on this
     * device, so that queries report it and a purchase flow for it completes.
     */
    public static void addTestPurchase(Context context, String sku) {
        Set<String> skus = new HashSet<>(owned(context));
        skus.add(sku);
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putStringSet(KEY_SKUS, skus).apply();
    }

    private static Set<String> owned(Context context) {
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        return store.getStringSet(KEY_SKUS, Collections.<String>emptySet());
    }

    /** Connects; the connection is ready at once (code 0). */
    public void a(d stateListener) {
        stateListener.a(0);
    }

    /** Ends the connection. */
    public void a() {
    }

    /** The owned purchases of the type: code 0 and a list, empty unless a test registered one. */
    public g.a_2 a(String skuType) {
        List<g> purchases = new ArrayList<>();
        for (String sku : owned(context)) {
            purchases.add(new g(sku));
        }
        return new g.a_2(0, purchases);
    }

    /**
     * Runs a purchase flow. It ends at once as cancelled by the user (code 1, no purchases), unless
     * a test registered the SKU, which is then reported as bought (code 0).
     */
    public int a(Activity activity, e params) {
        if (owned(context).contains(params.sku)) {
            listener.a(0, Collections.singletonList(new g(params.sku)));
            return 0;
        }
        listener.a(1, null);
        return 1;
    }

    /** Builds a client. */
    public static class Builder {
        private final Context context;
        private h listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** Sets the listener told about purchase flows. */
        public Builder a(h listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the client. */
        public b a() {
            return new b(context, listener);
        }
    }
}
