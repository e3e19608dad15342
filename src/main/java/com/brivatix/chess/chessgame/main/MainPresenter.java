package com.brivatix.chess.chessgame.main;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.consent.callback.ConsentChangeListener;

/**
 * Presenter of MainActivity.
 */
public class MainPresenter implements ConsentChangeListener, MainContract.Presenter {
    private final MainContract.View view;
    private final MainDelegate delegate;

    /**
     * Creates a new instance of this class with the given arguments.
     *
     * @param view     Shows or hides the ads.
     * @param delegate Offers service methods.
     */
    public MainPresenter(MainContract.View view, MainDelegate delegate) {
        this.view = view;
        this.delegate = delegate;
    }

    @Override
    public void start() {
        // Ads are initialised and the listener registered before canShowBanner is queried below,
        // so the first check sees the initialised state.
        delegate.initAds();
        delegate.registerConsentListener(this);
        delegate.connectBilling();
        delegate.fetchConfig();
        delegate.trackInstallTime();

        // When the banner is allowed, the interstitial and rewarded-ad loads run before the view's
        // loadAd. Otherwise the ad state is reset and no ad is requested.
        if (delegate.canShowBanner()) {
            loadInterstitial();

            loadRewardedAd();
            view.loadAd(delegate.getAdRequest());
        } else {
            delegate.requestConsentUpdate();
        }
    }

    private void loadRewardedAd() {
        delegate.loadRewardedAd();
    }

    private void loadInterstitial() {
        delegate.loadInterstitial();
    }

    @Override
    public void resume() {
        delegate.resumeAds();
    }

    @Override
    public void pause() {
        delegate.pauseAds();
    }

    @Override
    public void destroy() {
        // Ad state is cleared before the billing connection is closed.
        delegate.releaseAds();
        delegate.disconnectBilling();
    }

    @Override
    public void onAdClicked() {
        delegate.logBannerClicked();
    }

    /**
     * Called on ad-state changes. If the banner is no longer allowed, the view stops and hides it;
     * otherwise the request is loaded before the other two loads, the reverse of start.
     */
    @Override
    public void onChange(AdsManager adsManager) {
        if (delegate.canShowBanner()) {
            view.loadAd(delegate.getAdRequest());
            loadInterstitial();
            loadRewardedAd();
        } else {
            view.hideAd();
        }
    }

}
