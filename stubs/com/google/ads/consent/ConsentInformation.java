// Stand-in for the ads consent library's consent store: keeps the status on the device, counts the user as in the EEA or unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The consent status kept on the device; UNKNOWN until set. No server is asked.
 */
public class ConsentInformation {
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences store;

    private ConsentInformation(Context context) {
        store = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public void setConsentStatus(ConsentStatus status) {
        store.edit().putString(KEY_STATUS, status.name()).apply();
    }

    /** Reports the stored status to the listener at once. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(store.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name())));
    }

    /** True when the request location is in the EEA or unknown; always so here. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
