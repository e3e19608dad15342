/*
 * Navigation contract covering screen display, a tag back stack with a change listener, store and
 * share links, and game-screen actions that can be cancelled later.
 */
package com.brivatix.chess.chessgame.common;

import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

public interface Navigator {


    void showChallengeGame(String fen, long packId, long challengeId);

    void showSettings();

    void showChallengePackList();

    void showChallengePack(long packId, String packTitle);

    void openStoreLink(String packageName);

    void rateApp();

    void openDraughtsPromo();

    void openSudokuPromo();

    void shareApp();

    void setBackStackListener(BackStackListener listener);

    void onDefaultAction(GameScreenListener callback);

    void onRepeatGameAction(GameScreenListener callback);

    void cancelAction(GameScreenListener callback);

    void showClassicGame();

    /**
     * True when a screen was popped, false when nothing was left to pop.
     */
    boolean popBackStack();

    String getCurrentTag();

    void onNextChallengeAction(GameScreenListener callback);

    void onNextLevelAction(GameScreenListener callback);

    void onHintAction(GameScreenListener callback);

}
