/*
 * Ends regular games against the computer. A finish updates the level's best stars, logs the
 * result to analytics and shows the result after a timer delay of 450. start only opens the main
 * menu, so a game begins later through startGame or newGame.
 */
package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.timer.Timer;
import com.brivatix.chess.chessgame.common.timer.TimerCallback;
import com.brivatix.chess.chessgame.game.board.BoardContract.BoardEventListener;
import com.brivatix.chess.chessgame.game.stats.LevelStats;

import java.util.concurrent.TimeUnit;

public class ResultBoardController extends AbstractBoardController {

    public ResultBoardController(
            final BoardEventListener boardEventListener,
            final GameSession session,
            final Timer timer,
            final String gameKey,
            AnalyticsLogger analytics) {
        super(boardEventListener, session, timer, gameKey, analytics);
    }

    @Override
    public void start() {
        listener.showMainMenu();
    }

    @Override
    protected void recordWin() {
        // The stored record for this computer level is replaced only when the new star count is
        // higher.
        session.updateStats(game.getComputerLevel(), new LevelStats(game.getStars()));
        String result = "";
        // Only STALEMATE, DRAW and CHECKMATE get a result name; any other state keeps the initial
        // empty value.
        switch (game.getState()) {
            case STALEMATE:
                result = "stalemate";
                break;
            case DRAW:
                result = "draw";
                break;
            case CHECKMATE:
                result = "win";
                break;
        }
        analytics.logGameEnd(game.getComputerLevel(), result, game.getHintCount(),
                game.getUndoCount(),
                TimeUnit.MILLISECONDS.toSeconds(game.getTimeMillis()));
        timer.schedule(450, new TimerCallback() {
            @Override
            public void onTimeout() {
                showResult();
            }
        });
    }

    @Override
    protected void recordLoss() {
        // Per-level stats are left unchanged on a loss.
        analytics.logGameEnd(game.getComputerLevel(), "lost", game.getHintCount(),
                game.getUndoCount(),
                TimeUnit.MILLISECONDS.toSeconds(game.getTimeMillis()));

        timer.schedule(450, new TimerCallback() {
            @Override
            public void onTimeout() {
                showResult();
            }
        });
    }

    @Override
    void showResult() {
        listener.onGameResult(game.getStars(), game.getComputerLevel(), game.getUndoCount(), game
                .getState());
    }
}
