package com.brivatix.chess.chessgame.settings;

import com.brivatix.chess.chessgame.common.consent.ConsentManager;
import com.brivatix.chess.chessgame.common.billing.manager.PurchaseController;
import com.brivatix.chess.chessgame.common.billing.repository.PurchaseRepository;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * This is the model for the settings screen: purchase state, ad consent and whether the companion
 * apps are available.
 */
public class SettingsFeatures {

    private final DialogHost preferences;
    private final PurchaseController purchaseController;
    private final PurchaseRepository billing;
    private final ConsentManager consentManager;

    public SettingsFeatures(
            PurchaseController purchaseController,
            PurchaseRepository billing,
            DialogHost preferences,
            ConsentManager consentManager
    ) {
        this.billing = billing;
        this.preferences = preferences;
        this.purchaseController = purchaseController;
        this.consentManager = consentManager;
    }

    public boolean isPremiumLocked() {
        // It is locked exactly when the tracker reports no purchase.
        return !billing.getTracker().isPurchaseGranted();
    }

    public boolean canPurchase() {
        // Purchase is offered only when nothing is purchased and the DialogHost reports it
        // available. After a purchase, this is always false.
        return !billing.getTracker().isPurchaseGranted() &&
                preferences.isPurchaseAvailable();
    }

    public void openPurchase() {
        purchaseController.purchasePremium();
    }

    public void setAdsEnabled(boolean enabled) {
        // The toggle value reaches setPersonalizedAds unchanged.
        consentManager.setPersonalizedAds(
                enabled
        );
    }

    public boolean isDraughtsAvailable() {
        // The identifier strings are passed to isAppAvailable as they stand.
        return preferences.isAppAvailable("rb.checkers.damas");
    }

    public boolean isSudokuAvailable() {
        return preferences.isAppAvailable("brivatix.free.sudoku");
    }
}
