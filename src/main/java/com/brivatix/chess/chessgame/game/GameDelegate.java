/*
 * Passes presenter requests on to the dialog host, ads manager, rating dialog controller, purchase
 * controller, hint presenter and challenge pack repository, so the presenter depends on a single
 * object. The four listener setters route ad, reward, purchase and hint-state callbacks to the
 * given listener. GamePresenter sets all four to itself when its view is ready and to null when
 * the view is destroyed. setPurchaseTracker hands one tracker to both the ads manager and the hint
 * presenter.
 */
package com.brivatix.chess.chessgame.game;

import com.brivatix.chess.chessgame.common.billing.manager.PurchaseController;
import com.brivatix.chess.chessgame.common.billing.manager.PurchaseListener;
import com.brivatix.chess.chessgame.common.billing.strategy.PurchaseTracker;
import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.hint.StateListener;
import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.consent.callback.ActionListener;
import com.brivatix.chess.chessgame.common.consent.callback.CancelListener;
import com.brivatix.chess.chessgame.common.rate.DialogController;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.game.challengepacks.data.ChallengePackRepository;
import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;

public class GameDelegate {
    private final DialogHost dialogHost;
    private final AdsManager adsManager;
    private final DialogController dialogController;
    private final PurchaseController purchaseController;
    private final HintPresenter hintPresenter;
    private final ChallengePackRepository packRepository;

    public GameDelegate(DialogHost dialogHost,
                        AdsManager adsManager,
                        DialogController dialogController,
                        PurchaseController purchaseController,
                        HintPresenter hintPresenter,
                        ChallengePackRepository packRepository) {
        this.dialogHost = dialogHost;
        this.adsManager = adsManager;
        this.dialogController = dialogController;
        this.purchaseController = purchaseController;
        this.hintPresenter = hintPresenter;
        this.packRepository = packRepository;
    }

    /**
     * Like the three setters below it, this replaces the listener on its target; GamePresenter
     * passes null here to unregister.
     */
    void setPurchaseListener(PurchaseListener listener) {
        purchaseController.setListener(listener);
    }

    void setStateListener(StateListener listener) {
        hintPresenter.setStateListener(listener);
    }

    /**
     * Interstitial close and click events reach the presenter as ActionListener callbacks.
     */
    void setActionListener(ActionListener listener) {
        adsManager.setInterstitialListener(listener);
    }

    /**
     * An earned reward reaches the presenter as CancelListener.onRewarded.
     */
    void setCancelListener(CancelListener listener) {
        adsManager.setRewardListener(listener);
    }

    /**
     * The count stored here is read back by getGameStartCount right after, so the logged count
     * includes the current start.
     */
    void countGameStart() {
        dialogHost.countGameStart();
    }

    int getGameStartCount() {
        return dialogHost.getGameStartCount();
    }

    /**
     * These four record methods store the user's answer at each rating-dialog step: like, no,
     * rated and later.
     */
    void recordLike() {
        dialogController.recordLike();
    }

    void recordNo() {
        dialogController.recordNo();
    }

    void recordRated() {
        dialogController.recordRated();
    }

    void recordLater() {
        dialogController.recordLater();
    }

    /**
     * The state value 2 is fixed here; callers supply only the package name.
     */
    void setPromoState(String packageName) {
        dialogHost.setPromoState(packageName, 2);
    }

    void acceptPersonalizedAds() {
        adsManager.acceptPersonalizedAds();
    }

    void refreshPurchases() {
        purchaseController.refreshPurchases();
    }

    public String getHintLabel() {
        return hintPresenter.getHintLabel();
    }

    /**
     * Both receivers get the same tracker, the ads manager first and the hint presenter second.
     */
    public void setPurchaseTracker(PurchaseTracker tracker) {
        adsManager.onPurchaseChanged(tracker);
        hintPresenter.onGameStateChanged(tracker);
    }

    /**
     * Called after a reward is earned; stopHint is called once the board is ready.
     */
    void resumeHint() {
        hintPresenter.onResume();
    }

    public void stopHint() {
        hintPresenter.onStop();
    }

    void purchasePremium() {
        purchaseController.purchasePremium();
    }

    /**
     * Lookup by both pack and challenge id; the result is used without a null check by the
     * caller.
     */
    ChallengePack findPackWithChallenge(long packId,
                                        long challengeId) {
        return packRepository.findPackWithChallenge(packId, challengeId);
    }
}
