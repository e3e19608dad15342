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
    private final PurchaseController engine;
    private final DialogHost statsStore;
    private final AdsManager sessionStore;
    private final AnalyticsLogger installTracker;
    private final PackageManager packageManager;

    /**
     * Creates a new instance.
     */
    public MainDelegate(PurchaseController engine,
                        DialogHost statsStore,
                        AdsManager sessionStore,
                        AnalyticsLogger installTracker,
                        PackageManager packageManager
    ) {
        this.engine = engine;
        this.statsStore = statsStore;
        this.sessionStore = sessionStore;
        this.installTracker = installTracker;
        this.packageManager = packageManager;
    }

    /**
     * connect and disconnect are paired through the presenter's start and destroy.
     */
    void connectBilling() {
        engine.connect();
    }

    void disconnectBilling() {
        engine.disconnect();
    }

    void fetchConfig() {
        // Installs ConfigListener.NO_OP, so any listener set earlier on the DialogHost no longer
        // gets callbacks.
        statsStore.fetchConfig(ConfigListener.NO_OP);
    }

    void initAds() {
        sessionStore.initAds();
    }

    void releaseAds() {
        sessionStore.clearAdState();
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
            installTracker.logRetention(installTime, System.currentTimeMillis());
        } catch (PackageManager.NameNotFoundException | NoSuchFieldException | IllegalAccessException ignored) {
        }
    }

    void logBannerClicked() {
        installTracker.logAdBannerClicked();
    }

    /**
     * Registers the listener that will react to ad changes.
     */
    void registerConsentListener(ConsentChangeListener consentChangeListener) {
        // MainPresenter passes itself here, so AdsManager changes arrive in
        // MainPresenter.onChange.
        sessionStore.setConsentChangeListener(consentChangeListener);
    }

    /**
     * Handles things that need to be done when the session is being resumed.
     */
    void resumeAds() {
        sessionStore.resumeRewarded();
    }

    /**
     * Handles things that need to be done when the session is being paused.
     */
    void pauseAds() {
        sessionStore.pauseRewarded();
    }

    /**
     * Gets whether the banner ad can be shown.
     *
     * @return whether the banner ad can be shown.
     */
    boolean canShowBanner() {
        // True when the AdsManager allows the banner; both start and onChange branch on it.
        return sessionStore.canShowBanner();
    }

    /**
     * Gets the ad request to load.
     *
     * @return the ad request to load.
     */
    AdRequestWrapper getAdRequest() {
        return sessionStore.getAdRequestWrapper();
    }

    void loadRewardedAd() {
        sessionStore.loadRewarded();
    }

    void loadInterstitial() {
        sessionStore.loadInterstitial();
    }

    void requestConsentUpdate() {
        sessionStore.requestConsentUpdate();
    }
}
