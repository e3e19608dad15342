/*
 * Answers the settings presenter's questions about purchase state and companion-app availability,
 * and forwards purchase and ad-consent actions to the injected controllers. The purchase flags
 * read the PurchaseRepository tracker on every call, so they reflect the current grant rather than
 * a cached value.
 */
package com.brivatix.chess.chessgame.settings;

import com.brivatix.chess.chessgame.common.consent.ConsentManager;
import com.brivatix.chess.chessgame.common.billing.manager.PurchaseController;
import com.brivatix.chess.chessgame.common.billing.repository.PurchaseRepository;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class SettingsFeatures {

    private final DialogHost preferences;
    private final PurchaseController navigator;
    private final PurchaseRepository billing;
    private final ConsentManager analytics;

    public SettingsFeatures(
            PurchaseController navigator,
            PurchaseRepository billing,
            DialogHost preferences,
            ConsentManager analytics
    ) {
        this.billing = billing;
        this.preferences = preferences;
        this.navigator = navigator;
        this.analytics = analytics;
    }

    public boolean isPremiumLocked() {
        return !billing.getTracker().isPurchaseGranted();
    }

    /**
     * Example: purchase not granted and isPurchaseAvailable true gives true; a granted purchase
     * gives false whatever the DialogHost says.
     */
    public boolean canPurchase() {
        return !billing.getTracker().isPurchaseGranted() &&
                preferences.isPurchaseAvailable();
    }

    public void openPurchase() {
        navigator.purchasePremium();
    }

    public void setAdsEnabled(boolean enabled) {
        // The toggle value reaches setPersonalizedAds unchanged.
        analytics.setPersonalizedAds(
                enabled
        );
    }

    /**
     * Availability is decided by the DialogHost check for this fixed identifier string.
     */
    public boolean isDraughtsAvailable() {
        return preferences.isAppAvailable("rb.checkers.damas");
    }

    public boolean isSudokuAvailable() {
        return preferences.isAppAvailable("brivatix.free.sudoku");
    }
}
