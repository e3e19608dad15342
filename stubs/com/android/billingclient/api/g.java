// Stand-in for the store billing library's purchase and purchase query result.
package com.android.billingclient.api;

import java.util.List;

/**
 * An owned purchase.
 */
public class g {
    private final String sku;

    g(String sku) {
        this.sku = sku;
    }

    /** The SKU bought. */
    public String a() {
        return sku;
    }

    /**
     * The result of a purchase query: a response code and the purchases.
     */
    public static class a_2 {
        private final int responseCode;
        private final List<g> purchases;

        a_2(int responseCode, List<g> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        /** The response code; 0 is OK. */
        public int a() {
            return responseCode;
        }

        /** The purchases found. */
        public List<g> b() {
            return purchases;
        }
    }
}
