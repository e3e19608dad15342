// Stand-in for the mobile ads SDK's ad event listener.
package com.google.android.gms.ads;

/**
 * Ad events; every method does nothing until overridden.
 */
public class AdListener {

    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The user left the app through the ad. */
    public void onAdLeftApplication() {
    }
}
