// Stand-in for the store billing library's purchase update listener.
package com.android.billingclient.api;

import java.util.List;

/**
 * Told how a purchase flow ended.
 */
public interface h {

    /** The flow ended with the response code (0 bought, 1 cancelled by the user) and the purchases, or null. */
    void a(int responseCode, List<g> purchases);
}
