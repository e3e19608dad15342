// Stand-in for the mobile ads SDK's ad request.
package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * A request for an ad; no network is used.
 */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds a request. */
    public static class Builder {

        /** Adds extras for an ad network, e.g. non-personalized ads. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
