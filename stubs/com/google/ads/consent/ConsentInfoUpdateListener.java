// Stand-in for the ads consent library's update listener.
package com.google.ads.consent;

/**
 * Told how a consent update ended.
 */
public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
