/*
 * Pairs the main menu's view and presenter. The presenter offers load, select and navigation
 * actions that the menu fragment calls from its lifecycle and clicks. The view offers setters and
 * page switches that the presenter uses to fill and move the menu.
 */
package com.brivatix.chess.chessgame.main.menu;

public interface MenuContract {

    interface View {

        void showMainMenu();

        void closeMenu();

        void setLevel(int level);

        void setBoardStyle(int boardStyle);

        void setContinueVisible(boolean visible);

        void setMaxLevel(int level);

        void startGame();

        void setStars(int stars);

        void showPlayOptionsPanel();

        void continueGame();
    }

    interface Presenter {
        void showContinue();

        void loadBoardStyle();

        void selectBoardStyle(int boardStyle);

        void selectLevel(int level);

        void loadLevel();

        void showPlayOptions();

        void showMenu();

        void continueGame();

        void openChallenges();

        void startGame();

        void loadMaxLevel();

        void openSettings();

        void setStars(int level);
    }
}
