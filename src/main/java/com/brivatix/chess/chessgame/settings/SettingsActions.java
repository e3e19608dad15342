/*
 * Turns settings-screen events into an analytics log call followed by a navigation or feature
 * call, and pushes visibility flags read from SettingsFeatures into the view. Click handlers log
 * first and then delegate, while the refresh methods only read features and call a view setter.
 */
package com.brivatix.chess.chessgame.settings;

import com.brivatix.chess.chessgame.common.Navigator;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;

/**
 * Every collaborator is final and comes from the constructor, so an instance serves one view for
 * its whole life.
 */
public class SettingsActions implements SettingsContract.SettingsPresenter {

    private final Navigator navigator;
    private final SettingsFeatures features;
    private final AnalyticsLogger analytics;
    private final SettingsContract.SettingsView view;

    @SuppressWarnings("SameParameterValue")
    public SettingsActions(
            SettingsContract.SettingsView view,
            SettingsFeatures features,
            Navigator navigator,
            AnalyticsLogger analytics
    ) {
        this.navigator = navigator;
        this.features = features;
        this.view = view;
        this.analytics = analytics;
    }

    @Override
    public void onDraughtsClicked() {
        analytics.logCrossDraughtsSettings();
        navigator.openDraughtsPromo();
    }

    @Override
    public void onSudokuClicked() {
        analytics.logCrossSudokuSettings();
        navigator.openSudokuPromo();
    }

    @Override
    public void onPremiumClicked() {
        analytics.logChessPremiumSettings();
        features.openPurchase();
    }

    @Override
    public void onRateClicked() {
        analytics.logRateAppSettings();
        navigator.rateApp();
    }

    /**
     * Since isPremiumLocked negates isPurchaseGranted, the personalized-ads entry is shown while
     * no purchase is granted and hidden after one.
     */
    public void refreshDraughts() {
        view.setPersonalizedAds(
                features.isPremiumLocked()
        );
    }

    /**
     * Shown only when no purchase is granted and the DialogHost reports a purchase is available.
     */
    public void refreshSudoku() {
        view.setPremiumChecked(
                features.canPurchase()
        );
    }

    /**
     * The consent revoke event is logged for either toggle value, before the value is forwarded.
     */
    @Override
    public void onAdsToggled(boolean isFlagged) {
        analytics.logConsentRevoke();
        features.setAdsEnabled(
                isFlagged
        );
    }

    @Override
    public void refreshDraughtsVisibility() {
        view.setDraughtsChecked(
                features.isDraughtsAvailable()
        );
    }

    @Override
    public void refreshSudokuVisibility() {
        view.setSudokuChecked(
                features.isSudokuAvailable()
        );
    }

    /**
     * Runs only these two refreshes; the draughts and sudoku visibility refreshes are not
     * included.
     */
    @Override
    public void refreshAll() {
        refreshDraughts();
        refreshSudoku();
    }
}
