/*
 * Builds the level summary presenter only from values held by its dialog, without any app or main
 * component.
 */
package com.brivatix.chess.chessgame.component.impl;

import com.brivatix.chess.chessgame.component.ResultComponent;
import com.brivatix.chess.chessgame.game.summary.level.LevelSummaryContract.LevelSummaryPresenter;
import com.brivatix.chess.chessgame.game.summary.level.LevelSummaryDialog;
import com.brivatix.chess.chessgame.game.summary.level.LevelSummaryPresenterImpl;

public class ResultComponentImpl implements ResultComponent {

    private final LevelSummaryDialog dialog;

    public ResultComponentImpl(LevelSummaryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public LevelSummaryPresenter createResultScreen() {
        // The star count, level, undo count and final board state are read from the dialog when
        // this runs, and each call returns a new presenter.
        return new LevelSummaryPresenterImpl(dialog, dialog.getStarCount(), dialog.getLevel(), dialog.getUndoCount(), dialog.getFinalBoardState());
    }
}
