package com.brivatix.chess.chessgame.main.menu;

/**
 * Contract between MainMenuFragment and MenuPresenter.
 */
public interface MenuContract {

    /**
     * The view has two panels in a ViewAnimator: child 0 is the main menu and child 1 holds the
     * play options.
     */
    interface View2 {

        void showMainMenu();

        void showPlayOptions();

        void setLevel(int level);

        void setBoardStyle(int color);

        void setContinueVisible(boolean visible);

        void setMaxLevel(int level);

        void startGame();

        void setStars(int stars);

        void showPlayOptionsPanel();

        void openChallenges();
    }

    /**
     * MenuPresenter does not always do what these names suggest, so check it before adding
     * callers.
     */
    interface Presenter {
        void showContinue();

        void loadSettings();

        void selectLevel(int position);

        void selectBoardStyle(int position);

        void loadLevels();

        void start();

        void showMenu();

        void openSettings();

        void openChallenges();

        void startGame();

        void showPlayOptions();

        void openSettingsScreen();

        void setStars(int level);
    }
}
