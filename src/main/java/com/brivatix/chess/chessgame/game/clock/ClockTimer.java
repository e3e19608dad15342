/*
 * Keeps the per-game move, undo and hint counters and passes start, pause, elapsed-time and
 * listener calls on to one GameTimer. onUndo and countMove change moveCount in opposite
 * directions. Once setMoveLimit has set a positive limit, getStars compares moveCount with that
 * limit; otherwise the star count depends on undoCount. Undo and hint events also go to the
 * AnalyticsLogger.
 */
package com.brivatix.chess.chessgame.game.clock;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.timer.GameTimer;
import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.player.Player;

public class ClockTimer implements Clock {
    private final AnalyticsLogger logger;
    private final GameTimer timer;
    /**
     * Starts at 0. onUndo subtracts one and countMove adds one, so it can go below zero.
     */
    private int moveCount;
    private int undoCount;
    private int hintCount;
    /**
     * Stays 0 until setMoveLimit is called; 0 or a negative value leaves getStars on the flat
     * rule.
     */
    private int moveLimit;

    /**
     * undoCount and hintCount start from the given counts; moveCount and moveLimit start at 0.
     */
    ClockTimer(AnalyticsLogger logger, GameTimer timer, int undoCount, int hintCount) {
        this.logger = logger;
        this.timer = timer;
        this.undoCount = undoCount;
        this.hintCount = hintCount;
    }

    @Override
    public void onUndo() {
        // Taking back a move lowers moveCount, so undos also count toward the move-limit rule in
        // getStars.
        moveCount--;
        undoCount++;
        logger.logActionUndo();
    }

    @Override
    public void onHint() {
        hintCount++;
        logger.logActionHint();
    }

    @Override
    public int getStars(Player player, GameState state) {
        if (moveLimit > 0) {
            return evaluateMoveLimit(player, state);
        }
        return evaluateFlat(player, state);
    }

    /**
     * A draw or stalemate gives 1 for any player. Otherwise a human player gets 0 and a non-human
     * player gets 2 or 3. Example: state not a draw, non-human player, undoCount 1 gives 2.
     */
    private int evaluateFlat(Player player, GameState state) {
        if (isDrawState(state)) {
            return 1;
        }

        if (!player.isHuman()) {
            // Non-human result depends only on whether undoCount is above zero.
            return undoCount > 0 ? 2 : 3;
        }
        return 0;
    }

    private boolean isDrawState(GameState state) {
        return state == GameState.DRAW || state == GameState.STALEMATE;
    }

    /**
     * Same order of checks as evaluateFlat, but a non-human player's result compares moveCount
     * with moveLimit instead of reading undoCount.
     */
    private int evaluateMoveLimit(Player player, GameState state) {
        if (isDrawState(state)) {
            return 1;
        }
        if (!player.isHuman()) {
            // Example with moveLimit 2: moveCount 3 gives 2, moveCount 2 gives 3.
            return moveCount > moveLimit ? 2 : 3;
        }
        return 0;
    }

    @Override
    public int getUndoCount() {
        return undoCount;
    }

    @Override
    public int getHintCount() {
        return hintCount;
    }

    @Override
    public void start() {
        timer.start();
    }

    @Override
    public void pause() {
        // Stops the shared timer; it keeps the elapsed time.
        timer.pause();
    }

    @Override
    public long getWhiteElapsed() {
        return timer.getWhiteElapsed();
    }

    @Override
    public long getBlackElapsed() {
        return timer.getBlackElapsed();
    }

    @Override
    public void countMove() {
        moveCount++;
    }

    @Override
    public int getMoveCount() {
        return moveCount;
    }

    @Override
    public void setMoveLimit(int moveLimit) {
        this.moveLimit = moveLimit;
    }

    @Override
    public void setListener(GameTimer.Listener listener) {
        timer.setListener(listener);
    }
}
