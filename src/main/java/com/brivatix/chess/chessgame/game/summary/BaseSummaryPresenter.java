/*
 * Holds the data every summary presenter shares and decides which result text the view shows. The
 * generic parameter lets subclasses call their own richer view interface through the same view
 * field.
 */
package com.brivatix.chess.chessgame.game.summary;

import com.brivatix.chess.chessgame.game.board.GameState;

public abstract class BaseSummaryPresenter<View extends SummaryContract.SummaryView> implements SummaryContract.SummaryPresenter {

    protected final View view;
    protected final int stars;
    protected final GameState finalBoardState;

    public BaseSummaryPresenter(View view, int stars, GameState finalBoardState) {
        super();

        this.view = view;
        this.stars = stars;
        this.finalBoardState = finalBoardState;
    }

    @Override
    public void updateStars() {
        view.setStarCount(stars);
    }

    @Override
    public void showResult() {
        // Zero stars wins over any board state, so stars 0 with CHECKMATE still shows a loss;
        // stars 2 with STALEMATE shows stalemate. Any other state calls nothing and leaves the
        // text as it was.
        if (stars == 0) {
            view.showLoss();
        } else if (finalBoardState == GameState.STALEMATE) {
            view.showStalemate();
        } else if (finalBoardState == GameState.DRAW) {
            view.showDraw();
        } else if (finalBoardState == GameState.CHECKMATE) {
            view.showWin();
        }
    }
}
