package com.brivatix.chess.chessgame.game.clock;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.timer.GameTimer;
import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.player.Player;

/**
 * Counts moves and turns and maps game state to a small result code.
 */
public class ClockTimer implements Clock {
    private final AnalyticsLogger logger;
    private final GameTimer timer;
    /**
     * Starts at 0. onMove subtracts one and increment adds one, so it can go below zero.
     */
    private int whiteTime;
    private int whiteMoves;
    private int blackMoves;
    private int depth;

    /**
     * whiteMoves starts from moves and blackMoves from score; whiteTime and depth start at 0.
     */
    ClockTimer(AnalyticsLogger logger, GameTimer timer, int moves, int score) {
        this.logger = logger;
        this.timer = timer;
        this.whiteMoves = moves;
        this.blackMoves = score;
    }

    @Override
    public void onMove() {
        whiteTime--;
        whiteMoves++;
        logger.logActionUndo();
    }

    @Override
    public void onTurnEnd() {
        blackMoves++;
        logger.logActionHint();
    }

    @Override
    public int evaluate(Player player, GameState state) {
        if (depth > 0) {
            return evaluateDepth(player, state);
        }
        return evaluateFlat(player, state);
    }

    private int evaluateFlat(Player player, GameState state) {
        if (isDrawState(state)) {
            return 1;
        }

        if (!player.isHuman()) {
            // Non-human result depends only on whether whiteMoves is above zero.
            return whiteMoves > 0 ? 2 : 3;
        }
        return 0;
    }

    private boolean isDrawState(GameState state) {
        return state == GameState.DRAW || state == GameState.STALEMATE;
    }

    private int evaluateDepth(Player player, GameState state) {
        if (isDrawState(state)) {
            return 1;
        }
        if (!player.isHuman()) {
            // Example with depth 2: whiteTime 3 gives 2, whiteTime 2 gives 3.
            return whiteTime > depth ? 2 : 3;
        }
        return 0;
    }

    @Override
    public int getWhiteMoves() {
        return whiteMoves;
    }

    @Override
    public int getBlackMoves() {
        return blackMoves;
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
    public void increment() {
        whiteTime++;
    }

    @Override
    public int getMoves() {
        return whiteTime;
    }

    @Override
    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public void setListener(GameTimer.Listener listener) {
        timer.setListener(listener);
    }
}
