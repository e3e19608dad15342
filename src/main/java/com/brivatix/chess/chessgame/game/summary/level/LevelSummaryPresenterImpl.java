/*
 * Presenter for the level summary, storing level and undo count beside the shared stars and board
 * state, each sent to the view by its own update method.
 */
package com.brivatix.chess.chessgame.game.summary.level;

import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.summary.BaseSummaryPresenter;

public class LevelSummaryPresenterImpl extends BaseSummaryPresenter<LevelSummaryContract.LevelSummaryView> implements LevelSummaryContract.LevelSummaryPresenter {

    private final int level;
    private final int undoCount;

    public LevelSummaryPresenterImpl(LevelSummaryContract.LevelSummaryView view, int stars, int level, int undoCount, GameState finalBoardState) {
        super(view, stars, finalBoardState);

        this.level = level;
        this.undoCount = undoCount;
    }

    @Override
    public void updateUndoCount() {
        view.setUndoCount(undoCount);
    }

    @Override
    public void updateNextButton() {
        // Unlike challenges, Next is shown for any win without checking for a further level.
        view.setNextVisible(stars > 0);
    }

    @Override
    public void showTitle() {
        // The level number serves as the dialog's title label.
        view.showLevel(level);
    }
}
