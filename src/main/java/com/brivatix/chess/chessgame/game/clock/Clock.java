package com.brivatix.chess.chessgame.game.clock;

import com.brivatix.chess.chessgame.common.timer.GameTimer;
import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.player.Player;

/**
 * Per-game move, undo and hint counters and timer access; getStars turns a player and game
 * state into a star count.
 */
public interface Clock {
    void onUndo();

    void onHint();

    int getStars(Player player, GameState gameState);

    int getUndoCount();

    int getHintCount();

    void start();

    void pause();

    long getWhiteElapsed();

    long getBlackElapsed();

    void countMove();

    int getMoveCount();

    void setMoveLimit(int moveLimit);

    void setListener(GameTimer.Listener listener);
}
