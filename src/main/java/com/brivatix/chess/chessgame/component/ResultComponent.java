/*
 * Creates the presenter for the level summary dialog.
 */
package com.brivatix.chess.chessgame.component;

import com.brivatix.chess.chessgame.game.summary.level.LevelSummaryContract.LevelSummaryPresenter;

public interface ResultComponent {

    LevelSummaryPresenter createResultScreen();
}
