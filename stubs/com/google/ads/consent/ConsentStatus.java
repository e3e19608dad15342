// Stand-in for the ads consent library's consent status.
package com.google.ads.consent;

/**
 * The user's consent to ads.
 */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
