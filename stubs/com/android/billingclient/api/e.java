// Stand-in for the store billing library's purchase flow parameters.
package com.android.billingclient.api;

/**
 * What a purchase flow buys.
 */
public class e {
    final String sku;

    private e(String sku) {
        this.sku = sku;
    }

    /** Starts building parameters. */
    public static Builder h() {
        return new Builder();
    }

    /** Builds purchase flow parameters. */
    public static class Builder {
        private String sku;

        /** Sets the SKU to buy. */
        public Builder a(String sku) {
            this.sku = sku;
            return this;
        }

        /** Sets the SKU type ("inapp"). */
        public Builder b(String type) {
            return this;
        }

        /** Builds the parameters. */
        public e a() {
            return new e(sku);
        }
    }
}
