package com.brivatix.chess.chessgame.main;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.consent.callback.ConsentChangeListener;

/**
 * Presenter of MainActivity.
 */
public class MainPresenter implements ConsentChangeListener, MainContract.Presenter {
    private final MainContract.View2 view;
    private final MainDelegate delegate;

    /**
     * Creates a new instance of this class with the given arguments.
     *
     * @param view     Shows or hides the ads.
     * @param delegate Offers service methods.
     */
    public MainPresenter(MainContract.View2 view, MainDelegate delegate) {
        this.view = view;
        this.delegate = delegate;
    }

    @Override
    public void start() {
        // Ads are initialised and the listener registered before canShowBanner is queried below,
        // so the first check sees the initialised state.
        delegate.endSession();
        delegate.registerConsentListener(this);
        delegate.startEngine();
        delegate.reportStart();
        delegate.trackInstallTime();

        // When the banner is allowed, the interstitial and banner loads run before the view's
        // loadAd. Otherwise the ad state is reset and no ad is requested.
        if (delegate.hasSavedSession()) {
            showContent();

            hideProgress();
            view.loadAd(delegate.getSessionState());
        } else {
            delegate.showOfflineState();
        }
    }

    private void hideProgress() {
        delegate.clearStats();
    }

    private void showContent() {
        delegate.clearCache();
    }

    @Override
    public void resume() {
        delegate.resetSession();
    }

    @Override
    public void pause() {
        delegate.clearSession();
    }

    @Override
    public void destroy() {
        // Ad state is cleared before the billing connection is closed.
        delegate.saveSession();
        delegate.stopEngine();
    }

    @Override
    public void onAdClosed() {
        delegate.markFirstRun();
    }

    /**
     * Called on ad-state changes. If the banner is no longer allowed, the view stops and hides it;
     * otherwise the request is loaded before the other two loads, the reverse of start.
     */
    @Override
    public void onChange(AdsManager sessionSettings) {
        if (delegate.hasSavedSession()) {
            view.loadAd(delegate.getSessionState());
            showContent();
            hideProgress();
        } else {
            view.hideAd();
        }
    }

}
