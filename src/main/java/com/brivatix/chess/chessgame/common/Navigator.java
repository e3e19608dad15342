package com.brivatix.chess.chessgame.common;

import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

/**
 * Screen navigation, store and share intents, and game-screen action hooks, where each on...Action
 * call may later be paired with cancelAction.
 */
public interface Navigator {


    void showChallengeGame(String fen, long challengeLevel, long challengeID);

    void showSettings();

    void showChallengePackList();

    void showChallengePack(long packId, String packTitle);

    void openStoreLink(String storeLink);

    void rateApp();

    void openCrossPromoFirst();

    void openCrossPromoSecond();

    void shareApp();

    void setBackStackListener(BackStackListener listener);

    void onDefaultAction(GameScreenListener callback);

    void onPremiumAction(GameScreenListener callback);

    void cancelAction(GameScreenListener callback);

    void showClassicGame();

    /**
     * Returns false when nothing can be popped.
     */
    boolean popBackStack();

    String getCurrentTag();

    void onWonAction(GameScreenListener callback);

    void onLostAction(GameScreenListener callback);

    void onDrawAction(GameScreenListener callback);

}
