// Stand-in for the store billing library's connection state listener.
package com.android.billingclient.api;

/**
 * Told when the billing connection is ready or lost.
 */
public interface d {

    /** The connection attempt finished; 0 means ready. */
    void a(int responseCode);

    /** The connection was lost. */
    void a();
}
