package com.brivatix.chess.chessgame.common.consent;

import android.content.Context;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Keeps the ad SDK's consent status and the app's stored state code in step. Every grant or server
 * update stores a code through the host and then notifies the listener.
 */
public class ConsentManager {

    private final DialogHost host;
    private final AnalyticsLogger analyticsLogger;
    private final ConsentInformation consentInformation;
    private ConsentListener listener;

    public ConsentManager(Context context, DialogHost host, AnalyticsLogger analyticsLogger) {
        this.host = host;
        this.analyticsLogger = analyticsLogger;
        this.consentInformation = ConsentInformation.getInstance(context);
    }

    // Set the listener notified on every consent state change
    public void setListener(ConsentListener listener) {
        // This must be set before any grant or update call, because every reported state is sent
        // to this listener.
        this.listener = listener;
    }

    public void acceptPersonalizedAds() {
        grantPersonalized();
    }

    /**
     * Passing true does the same as acceptPersonalizedAds.
     */
    public void setPersonalizedAds(boolean personalizedAdsEnabled) {
        if (personalizedAdsEnabled) {
            grantPersonalized();
        } else {
            grantNonPersonalized();
        }
    }

    private void grantPersonalized() {
        consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
        reportState(5);
    }

    private void grantNonPersonalized() {
        consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        reportState(4);
    }

    // Call the consent server to get the latest consent state
    // The state will be reported to the ConsentListener
    public void requestConsentUpdate() {
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                handleConsentStatus(consentStatus, analyticsLogger);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // On failure no state is stored and the listener is not called, so getConsentState
                // keeps its previous value.
                analyticsLogger.logConsentFailed();
            }
        });
    }

    // When we get the state from the consent server this handles the update
    private void handleConsentStatus(ConsentStatus status, AnalyticsLogger logger) {
        switch (status) {
            case PERSONALIZED:
                reportState(5);
                break;
            case NON_PERSONALIZED:
                reportState(4);
                break;
            // Any status other than the two explicit ones ends in state 2 or 3, with the matching
            // analytics event.
            default:
                // Unknown status: consent is only asked where the request location needs it
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    reportState(2);
                    logger.logConsentNeeded();
                } else {
                    reportState(3);
                    logger.logConsentNotNeeded();
                }
                break;
        }
    }

    /**
     * Reads the stored code rather than asking the SDK, so it returns the last reported state.
     */
    public int getConsentState() {
        return host.getConsentState();
    }

    // States: 2 consent required, 3 consent not required, 4 non-personalized, 5 personalized
    private void reportState(int state) {
        // Save the current consent state in local storage
        host.setConsentState(state);

        // Notify the listener of the current state
        listener.onConsentChanged(this);
    }

    /**
     * Called after the new state is saved, so getConsentState on the passed manager already
     * returns it.
     */
    public interface ConsentListener {
        void onConsentChanged(ConsentManager manager);
    }
}
