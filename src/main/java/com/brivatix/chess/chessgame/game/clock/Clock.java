package com.brivatix.chess.chessgame.game.clock;

import com.brivatix.chess.chessgame.common.timer.GameTimer;
import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.player.Player;

/**
 * Per-game move counters and timer access; evaluate turns a player and game state into an int
 * code.
 */
public interface Clock {
    void onMove();

    void onTurnEnd();

    int evaluate(Player player, GameState gameState);

    int getWhiteMoves();

    int getBlackMoves();

    void start();

    void pause();

    long getWhiteElapsed();

    long getBlackElapsed();

    void increment();

    int getMoves();

    void setDepth(int depth);

    void setListener(GameTimer.Listener listener);
}
