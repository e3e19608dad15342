package com.brivatix.chess.chessgame.component;

import com.brivatix.chess.chessgame.common.SubtitleController;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.executor.Executor;
import com.brivatix.chess.chessgame.game.GamePresenter;
import com.brivatix.chess.chessgame.game.board.BoardContract;

/**
 * Dependencies for one game screen. createBoardController picks the board controller from the fragment's
 * game type on each call.
 */
public interface GameComponent {

    GamePresenter createGamePresenter();

    BoardContract.BoardTouchListener createBoardController();

    SubtitleController createSubtitleController();

    AnalyticsLogger getAnalyticsLogger();

    Executor getSoundPlayer();
}
