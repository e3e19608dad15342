/*
 * Adds the level number label and undo count display to the shared summary contract.
 */
package com.brivatix.chess.chessgame.game.summary.level;

import com.brivatix.chess.chessgame.game.summary.SummaryContract;

public interface LevelSummaryContract {

    interface LevelSummaryView extends SummaryContract.SummaryView {

        void setUndoCount(int undoCount);

        void showLevel(int level);
    }

    interface LevelSummaryPresenter extends SummaryContract.SummaryPresenter {

        void updateUndoCount();
    }
}
