/*
 * Pairs the summary view operations every end-of-game dialog supports with the presenter steps
 * that drive them.
 */
package com.brivatix.chess.chessgame.game.summary;

public interface SummaryContract {

    interface SummaryView {

        void setNextVisible(boolean visible);

        void showDraw();

        void showStalemate();

        void showWin();

        void showLoss();

        void setStarCount(int starCount);
    }

    interface SummaryPresenter {

        void updateNextButton();

        void showTitle();

        void updateStars();

        void showResult();
    }
}
