package com.brivatix.chess.chessgame.main;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.consent.callback.ConsentChangeListener;
import com.brivatix.chess.chessgame.common.ads.rewarded.AdRequestWrapper;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.billing.manager.PurchaseController;
import com.brivatix.chess.chessgame.common.config.ConfigListener;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Service layer used by {@link MainPresenter}.
 */
public class MainDelegate {

    /**
     * Most methods below forward to the AdsManager.
     */
    private final PurchaseController purchaseController;
    private final DialogHost appPreferences;
    private final AdsManager adsManager;
    private final AnalyticsLogger analyticsLogger;
    private final PackageManager packageManager;

    /**
     * Creates a new instance.
     */
    public MainDelegate(PurchaseController purchaseController,
                        DialogHost appPreferences,
                        AdsManager adsManager,
                        AnalyticsLogger analyticsLogger,
                        PackageManager packageManager
    ) {
        this.purchaseController = purchaseController;
        this.appPreferences = appPreferences;
        this.adsManager = adsManager;
        this.analyticsLogger = analyticsLogger;
        this.packageManager = packageManager;
    }

    /**
     * connect and disconnect are paired through the presenter's start and destroy.
     */
    void connectBilling() {
        purchaseController.connect();
    }

    void disconnectBilling() {
        purchaseController.disconnect();
    }

    void fetchConfig() {
        // Installs ConfigListener.NO_OP, so any listener set earlier on the DialogHost no longer
        // gets callbacks.
        appPreferences.fetchConfig(ConfigListener.NO_OP);
    }

    void initAds() {
        adsManager.initAds();
    }

    void releaseAds() {
        adsManager.clearAdState();
    }

    /**
     * Attempts to log the install time of the application.
     */
    void trackInstallTime() {
        try {
            // The lookup uses this fixed package name, so it only succeeds when the installed
            // package has exactly that name.
            PackageInfo info = packageManager.getPackageInfo("com.brivatix.chess.chessgame", 0);
            // firstInstallTime is read by reflection, in milliseconds since the epoch like
            // System.currentTimeMillis().
            long installTime = PackageInfo.class.getField("firstInstallTime").getLong(info);
            analyticsLogger.logRetention(installTime, System.currentTimeMillis());
        } catch (PackageManager.NameNotFoundException | NoSuchFieldException | IllegalAccessException ignored) {
        }
    }

    void logBannerClicked() {
        analyticsLogger.logAdBannerClicked();
    }

    /**
     * Registers the listener that will react to ad changes.
     */
    void registerConsentListener(ConsentChangeListener consentChangeListener) {
        // MainPresenter passes itself here, so AdsManager changes arrive in
        // MainPresenter.onChange.
        adsManager.setConsentChangeListener(consentChangeListener);
    }

    /**
     * Handles things that need to be done when the session is being resumed.
     */
    void resumeAds() {
        adsManager.resumeRewarded();
    }

    /**
     * Handles things that need to be done when the session is being paused.
     */
    void pauseAds() {
        adsManager.pauseRewarded();
    }

    /**
     * Gets whether the banner ad can be shown.
     *
     * @return whether the banner ad can be shown.
     */
    boolean canShowBanner() {
        // True when the AdsManager allows the banner; both start and onChange branch on it.
        return adsManager.canShowBanner();
    }

    /**
     * Gets the ad request to load.
     *
     * @return the ad request to load.
     */
    AdRequestWrapper getAdRequest() {
        return adsManager.getAdRequestWrapper();
    }

    void loadRewardedAd() {
        adsManager.loadRewarded();
    }

    void loadInterstitial() {
        adsManager.loadInterstitial();
    }

    void requestConsentUpdate() {
        adsManager.requestConsentUpdate();
    }
}
