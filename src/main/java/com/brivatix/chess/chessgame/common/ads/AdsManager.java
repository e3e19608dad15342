/*
 * Manages interstitial and rewarded ads and chooses how ads behave from purchase and consent
 * state. updateAdState maps the purchase flag and the consent state to an AdDisplayStrategy;
 * setStrategy swaps it in, drops the cached request wrapper and notifies the consent-change
 * listener. Load methods ask the current strategy for an AdRequest, so what gets loaded follows
 * the strategy. Interstitial events arrive on this class as its AdListener and rewarded events
 * arrive on adEventListener, each forwarded to a replaceable listener. initAds must run before any
 * load, show or isLoaded call.
 */
package com.brivatix.chess.chessgame.common.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.consent.callback.ActionListener;
import com.brivatix.chess.chessgame.common.ads.callback.AdEventListener;
import com.brivatix.chess.chessgame.common.consent.callback.CancelListener;
import com.brivatix.chess.chessgame.common.consent.callback.CompleteListener;
import com.brivatix.chess.chessgame.common.consent.callback.ConsentChangeListener;
import com.brivatix.chess.chessgame.common.consent.ConsentManager;
import com.brivatix.chess.chessgame.common.ads.factory.RewardedAdFactory;
import com.brivatix.chess.chessgame.common.ads.rewarded.AdRequestWrapper;
import com.brivatix.chess.chessgame.common.ads.rewarded.RewardedAdController;
import com.brivatix.chess.chessgame.common.ads.strategy.AdDisplayStrategy;
import com.brivatix.chess.chessgame.common.ads.strategy.BannerAdStrategy;
import com.brivatix.chess.chessgame.common.ads.strategy.DisabledAdStrategy;
import com.brivatix.chess.chessgame.common.ads.strategy.HintAdStrategy;
import com.brivatix.chess.chessgame.common.ads.strategy.InterstitialAdStrategy;
import com.brivatix.chess.chessgame.common.ads.strategy.NoAdStrategy;
import com.brivatix.chess.chessgame.common.ads.strategy.RewardAdStrategy;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.billing.repository.PurchaseRepository;
import com.brivatix.chess.chessgame.common.billing.strategy.PurchaseTracker;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.common.network.NetworkMonitor;

public class AdsManager extends AdListener implements ConsentManager.ConsentListener, NetworkMonitor.ConnectivityListener {

    private final Context context;
    private final DialogHost settings;
    private final PurchaseRepository purchaseRepository;
    private final ConsentManager consentManager;
    private final NetworkMonitor networkMonitor;
    private final RewardedAdFactory rewardedAdFactory;
    private final AnalyticsLogger analyticsLogger;

    /**
     * Created by the factory in initAds and destroyed in clearAdState.
     */
    private RewardedAdController rewardedAdController;
    private InterstitialAd interstitialAd;

    /**
     * Starts disabled until updateAdState picks a strategy; after construction, setStrategy is the
     * only place it changes.
     */
    private AdDisplayStrategy strategy = new DisabledAdStrategy();
    /**
     * Each listener field holds its EMPTY instance rather than null, so callbacks run without
     * checks; the setters and clearAdState restore EMPTY.
     */
    private ActionListener actionListener = ActionListener.EMPTY;
    private CompleteListener completeListener = CompleteListener.EMPTY;
    private ConsentChangeListener consentChangeListener = ConsentChangeListener.EMPTY;
    private CancelListener cancelListener = CancelListener.EMPTY;
    /**
     * Cached request for rewarded loads; null means the next use rebuilds it from the current
     * strategy.
     */
    private AdRequestWrapper adRequestWrapper;

    /**
     * Receives rewarded-ad events from rewardedAdController once loadRewarded registers it, logs
     * them, and forwards reward and load events to cancelListener and completeListener.
     */
    private final AdEventListener adEventListener = new AdEventListener() {

        @Override
        public void onAdClosed() {
            // loadRewarded loads the next rewarded ad, so a closed one is replaced right away.
            loadRewarded();
        }

        @Override
        public void onRewarded(RewardItem reward) {
            analyticsLogger.logAdRewardedReward();
            cancelListener.onRewarded();
        }

        @Override
        public void onAdLoaded() {
            analyticsLogger.logAdRewardedLoaded();
            completeListener.onRewardedAdLoaded();
        }

        @Override
        public void onAdFailed(int errorCode) {
            analyticsLogger.logAdRewardedFailed(errorCode);
        }

        @Override
        public void onAdOpened() {
            analyticsLogger.logAdRewardedStart();
        }
    };

    public AdsManager(Context context, DialogHost settings, PurchaseRepository purchaseRepository,
                      ConsentManager consentManager, RewardedAdFactory rewardedAdFactory,
                      AnalyticsLogger analyticsLogger,
                      NetworkMonitor networkMonitor) {
        this.context = context;
        this.settings = settings;
        this.purchaseRepository = purchaseRepository;
        this.consentManager = consentManager;
        this.rewardedAdFactory = rewardedAdFactory;
        this.analyticsLogger = analyticsLogger;
        this.networkMonitor = networkMonitor;
        // Consent callbacks are wired at construction, while the network listener waits for
        // initAds.
        consentManager.setListener(this);
    }

    public void initAds() {
        // Initializes the Mobile Ads SDK with the app id resource before any ad object is created.
        MobileAds.initialize(context, context.getString(R.string.admob_app_id));
        interstitialAd = createInterstitialAd(context);
        rewardedAdController = rewardedAdFactory.getRewardedAd();
        // Connectivity changes reach onConnectivityChanged only from this point on.
        networkMonitor.addListener(this);
    }

    public void setRewardedAdLoadedListener(CompleteListener adListener) {
        this.completeListener = adListener == null ? CompleteListener.EMPTY : adListener;
    }

    public void setConsentChangeListener(ConsentChangeListener listener) {
        this.consentChangeListener = listener == null ? ConsentChangeListener.EMPTY : listener;
    }

    public void setInterstitialListener(ActionListener actionListener) {
        this.actionListener = actionListener == null ?  ActionListener.EMPTY : actionListener;
    }

    public void setRewardListener(CancelListener rewardCallbackListener) {
        this.cancelListener = rewardCallbackListener == null ? CancelListener.EMPTY : rewardCallbackListener;
    }

    /**
     * Re-registers adEventListener on every load, then loads with the cached request wrapper.
     */
    public void loadRewarded() {
        rewardedAdController.setRewardListener(adEventListener);
        rewardedAdController.loadAd(getAdRequestWrapper());
    }

    public void loadInterstitial() {
        // A null request from the strategy means no interstitial load happens.
        AdRequest request = strategy.getAd(this);
        if(request != null) {
            interstitialAd.loadAd(request);
        }
    }

    public boolean isRewardedLoaded() {
        return rewardedAdController.isLoaded();
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd.isLoaded();
    }

    public void showInterstitial() {
        interstitialAd.show();
    }

    public void showRewarded() {
        rewardedAdController.show();
    }

    /**
     * Setting this manager as the listener routes the interstitial's close and leave-application
     * events to onAdClosed and onAdLeftApplication here.
     */
    private InterstitialAd createInterstitialAd(Context context) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdListener(this);
        ad.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        return ad;
    }

    private AdRequest.Builder newAdRequestBuilder() {
        return new AdRequest.Builder();
    }

    public AdRequest buildAdRequest() {
        return newAdRequestBuilder().build();
    }

    public AdRequest buildNonPersonalizedAdRequest() {
        AdRequest.Builder builder = newAdRequestBuilder();
        // asks AdMob for non-personalized ads
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        return builder.build();
    }

    public AdRequestWrapper getAdRequestWrapper() {
        // The wrapper is built from the strategy current at that moment, and again after each
        // strategy change.
        if(adRequestWrapper == null) {
            adRequestWrapper = new AdRequestWrapper(strategy.getAd(this));
        }
        return adRequestWrapper;
    }

    /**
     * After actionListener.onInterstitialClosed runs, a new interstitial load is requested
     * through the current strategy.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        actionListener.onInterstitialClosed();
        loadInterstitial();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        actionListener.onInterstitialLeftApplication();
    }

    /**
     * A granted purchase wins over any consent state. Otherwise consent states 1 to 5 each pick
     * one strategy, and any other value keeps the current one. Each branch builds a fresh
     * strategy, and setStrategy decides whether it counts as a change.
     */
    public void updateAdState() {
        if(purchaseRepository.getTracker().isPurchaseGranted()) {
            setStrategy(new NoAdStrategy());
        } else {
            switch (consentManager.getConsentState()) {
                case 1:
                    setStrategy(new DisabledAdStrategy());
                    break;
                case 2:
                    setStrategy(new HintAdStrategy(settings));
                    break;
                case 3:
                    setStrategy(new RewardAdStrategy(settings));
                    break;
                case 4:
                    setStrategy(new InterstitialAdStrategy(settings));
                    break;
                case 5:
                    setStrategy(new BannerAdStrategy(settings));
                    break;
                default:
                    break;
            }
        }
    }

    public void acceptPersonalizedAds() {
        consentManager.acceptPersonalizedAds();
    }

    /**
     * The comparison goes through equals, so a strategy equal to the current one keeps the old
     * wrapper and sends no callback. On a change, clearing adRequestWrapper makes the next
     * getAdRequestWrapper rebuild it from the new strategy.
     */
    private void setStrategy(AdDisplayStrategy newStrategy) {
        if(!strategy.equals(newStrategy)) {
            this.strategy = newStrategy;
            adRequestWrapper = null;
            consentChangeListener.onChange(this);
        }
    }

    public boolean canShowBanner() {
        return strategy.canShowAds();
    }

    public boolean isConsentRequired() {
        return strategy.isConsentRequired();
    }

    public void requestConsentUpdate() {
        consentManager.requestConsentUpdate();
    }

    /**
     * Consent and purchase changes are both handed to the current strategy together with this
     * manager, instead of being handled here.
     */
    @Override
    public void onConsentChanged(ConsentManager consentManager) {
        strategy.onConsentChanged(this);
    }

    public void onPurchaseChanged(PurchaseTracker tracker) {
        strategy.onPurchaseChanged(this);
    }

    public boolean isRewardAvailable() {
        return strategy.isEnabled();
    }

    public void pauseRewarded() {
        rewardedAdController.pause();
    }

    public void resumeRewarded() {
        rewardedAdController.resume();
    }

    /**
     * The consent listener set in the constructor stays registered.
     */
    public void clearAdState() {
        networkMonitor.removeListener(this);
        rewardedAdController.destroy();
        actionListener = ActionListener.EMPTY;
        completeListener = CompleteListener.EMPTY;
        consentChangeListener = ConsentChangeListener.EMPTY;
        cancelListener = CancelListener.EMPTY;
    }

    /**
     * Requests only happen when connected and the strategy allows ads, and only for each ad type
     * not already loaded. Example: connected with an interstitial already loaded, only the
     * rewarded ad is requested.
     */
    @Override
    public void onConnectivityChanged(boolean connected) {
        if(connected && canShowBanner()) {
            if(!isRewardedLoaded()) {
                loadRewarded();
            }
            if(!isInterstitialLoaded()) {
                loadInterstitial();
            }
        }
    }

}
