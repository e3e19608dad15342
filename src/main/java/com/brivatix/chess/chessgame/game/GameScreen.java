package com.brivatix.chess.chessgame.game;

import android.support.v4.app.DialogFragment;

import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;

/**
 * Contract between the game screen (GameFragment) and its presenter (GamePresenter). The dialogs,
 * the main menu and the rule steps reach the screen through GameScreenListener.
 */
public interface GameScreen {

    /**
     * The game screen as seen by its dialogs, the main menu, the rule steps and the presenter.
     */
    interface GameScreenListener {

        void onDialogAction(DialogAction action);

        void showDialog(DialogFragment dialog);

        /**
         * Starts a new classic game; the turn holds the human side and the computer level.
         */
        void startGame(Turn config);

        /**
         * Continues the saved classic game.
         */
        void openChallenges();

        /**
         * Called after the main menu closed.
         */
        void openMainMenu();

        void showLevelList();

        void showChallengeList();

        /**
         * type is the entity type code of the chosen piece: 5 queen, 4 rook, 3 bishop, 2 knight.
         */
        void onPromotionSelected(int type);

        /**
         * Shows the consent prompt; source is the message key of the rule chain.
         */
        void showMessage(String source);

        void showRewardOffer();

        void hideDialog();

        /**
         * Shows the rate-app dialog after the user said they like the app.
         */
        void showRateAppDialog();

        /**
         * Continues the action a rule chain left pending.
         */
        void showLoading();

        void setHintLabel(String label);

        void loadFen(String fen);

        void startNewGame();

        void showRateQuestionDialog();

        void showPromoDialog();

        void loadChallenge();

        void showHint();

        void resetBoard();

        void flipBoard();

        void showReplayChallengeDialog();

        /**
         * The user chose to install the promoted app with this package name.
         */
        void onInstallPromotedApp(String packageName);
    }

    /**
     * Presenter side: what the game screen reports to GamePresenter.
     */
    interface Presenter {

        void onViewReady();

        void onViewDestroyed();

        void onResume();

        void onGameStarted(int level);

        void loadChallenge(long packId, long challengeId);

        void buyPremium(String source);

        void onInstallPromotedApp(String packageName);

        void onConsentAccepted();

        void onRatePositive();

        void rateAppNow();

        void rateAppLater();

        void onRateNegative();

        void repeatGame();

        void nextLevel();

        void nextChallenge();

        void onHintClicked();

        void onShareClicked();

        void cancelPremiumOffer();

        void onMenuClicked();

        void onReplayClicked();

        void onBoardReady();

        void updateHintLabel();

        void onGameFinished();

        void onIllegalMove();
    }
}
