/*
 * Drives the game screen. It turns screen events into navigation, analytics logging and calls on
 * GameDelegate, and it receives ad, reward, purchase and hint-state callbacks through the listener
 * interfaces it implements. onViewReady registers this presenter for all four callbacks, loads the
 * standard chess starting position and starts a new game, and onViewDestroyed clears those
 * registrations again. Hint label text always comes from the delegate and reaches the screen
 * through updateHintLabel.
 */
package com.brivatix.chess.chessgame.game;

import com.brivatix.chess.chessgame.common.Navigator;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.billing.strategy.PurchaseTracker;
import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.consent.callback.ActionListener;
import com.brivatix.chess.chessgame.common.consent.callback.CancelListener;
import com.brivatix.chess.chessgame.common.billing.manager.PurchaseListener;
import com.brivatix.chess.chessgame.common.hint.StateListener;
import com.brivatix.chess.chessgame.game.challengepacks.model.Challenge;
import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;

public class GamePresenter implements ActionListener, CancelListener, StateListener, PurchaseListener, GameScreen.Presenter {
    private final GameScreen.GameScreenListener listener;
    private final Navigator navigator;
    private final AnalyticsLogger analytics;
    private final GameDelegate delegate;

    public GamePresenter(GameScreen.GameScreenListener listener,
                         Navigator navigator,
                         AnalyticsLogger analytics,
                         GameDelegate delegate) {
        this.listener = listener;
        this.navigator = navigator;
        this.analytics = analytics;
        this.delegate = delegate;
    }

    @Override
    public void onReplayClicked() {
        navigator.onDefaultAction(listener);
    }

    @Override
    public void repeatGame() {
        navigator.onRepeatGameAction(listener);
    }

    @Override
    public void nextChallenge() {
        navigator.onNextChallengeAction(listener);
    }

    @Override
    public void nextLevel() {
        navigator.onNextLevelAction(listener);
    }

    @Override
    public void onHintClicked() {
        navigator.onHintAction(listener);
    }

    @Override
    public void onGameFinished() {
        navigator.popBackStack();
    }

    /**
     * Only hides the current dialog; no navigation or logging happens.
     */
    @Override
    public void onMenuClicked() {
        listener.hideDialog();
    }

    @Override
    public void onShareClicked() {
        navigator.shareApp();
    }

    /**
     * Advances the rating dialog to step two, logs the "like", then shows the rate-app dialog.
     */
    @Override
    public void onRatePositive() {
        delegate.recordLike();
        analytics.logRateAppLike();
        listener.showRateAppDialog();
    }

    @Override
    public void onRateNegative() {
        // A negative answer records "no" and then shows the loading state instead of another
        // dialog.
        delegate.recordNo();
        listener.showLoading();
    }

    /**
     * After the store-rating step the screen is finished, so nothing may follow
     * navigator.rateApp().
     */
    @Override
    public void rateAppNow() {
        delegate.recordRated();
        analytics.logRateAppStore();
        navigator.rateApp();
    }

    /**
     * Later, the premium offer, consent, an illegal move and a closed interstitial all end in the
     * same cancelAction on the screen listener.
     */
    @Override
    public void rateAppLater() {
        delegate.recordLater();
        navigator.cancelAction(listener);
    }

    @Override
    public void cancelPremiumOffer() {
        navigator.cancelAction(listener);
    }

    /**
     * Personalized ads are accepted before logging and refreshing, so the refreshed view sees the
     * new state.
     */
    @Override
    public void onConsentAccepted() {
        delegate.acceptPersonalizedAds();
        analytics.logConsentAccepted();
        navigator.cancelAction(listener);
    }

    @Override
    public void onIllegalMove() {
        navigator.cancelAction(listener);
    }

    @Override
    public void updateHintLabel() {
        listener.setHintLabel(delegate.getHintLabel());
    }

    @Override
    public void onBoardReady() {
        delegate.stopHint();
    }

    @Override
    public void onResume() {
        delegate.refreshPurchases();
    }

    @Override
    public void onViewDestroyed() {
        // Clears the four listeners that onViewReady set.
        delegate.setCancelListener(null);
        delegate.setPurchaseListener(null);
        delegate.setStateListener(null);
        delegate.setActionListener(null);
    }

    @Override
    public void onViewReady() {
        delegate.setPurchaseListener(this);
        delegate.setStateListener(this);
        delegate.setActionListener(this);
        delegate.setCancelListener(this);

        // The standard chess starting position in FEN; it is loaded before the new game starts.
        listener.loadFen("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1");
        listener.startNewGame();

        // The label is set once here. Later changes arrive through onStateChanged(HintPresenter)
        // and onRewarded.
        updateHintLabel();
    }

    @Override
    public void loadChallenge(long packId,
                                    long challengeId) {
        // Neither the pack nor the challenge is checked for null, so ids that match nothing throw
        // NullPointerException here. The challenge shown is whatever getNextChallenge returns for
        // challengeId.
        ChallengePack pack = delegate.findPackWithChallenge(packId, challengeId);
        Challenge challenge = pack.getNextChallenge(challengeId);

        navigator.showChallengeGame(challenge.getFen(), pack.getStableId(), challenge.getStableId());
    }

    @Override
    public void onInterstitialClosed() {
        navigator.cancelAction(listener);
    }

    @Override
    public void onInterstitialLeftApplication() {
        analytics.logAdInterstitialClicked();
    }

    /**
     * Reward earned: hints resume and the label is refreshed to match.
     */
    @Override
    public void onRewarded() {
        delegate.resumeHint();
        updateHintLabel();
    }

    /**
     * The start is counted before logging, so the logged count includes this game.
     */
    @Override
    public void onGameStarted(int level) {
        delegate.countGameStart();
        analytics.logGameStartByCount(delegate.getGameStartCount());
        analytics.logGameStart(level);
    }

    /**
     * The same string is logged, passed to setPromoState and opened as a URL.
     */
    @Override
    public void onInstallPromotedApp(String packageName) {
        analytics.logCrossPromoInstall(packageName);
        delegate.setPromoState(packageName);
        navigator.openStoreLink(packageName);
    }

    @Override
    public void buyPremium(String packSku) {
        analytics.logChessPremiumBuy();
        delegate.purchasePremium();
    }

    /**
     * There are two onStateChanged overloads. A purchase tracker change is passed on to the
     * delegate, while a hint presenter change only refreshes the label.
     */
    @Override
    public void onStateChanged(PurchaseTracker tracker) {
        delegate.setPurchaseTracker(tracker);
    }

    @Override
    public void onStateChanged(HintPresenter presenter) {
        updateHintLabel();
    }
}
