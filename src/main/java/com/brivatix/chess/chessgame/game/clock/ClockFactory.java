package com.brivatix.chess.chessgame.game.clock;

public interface ClockFactory {
    /**
     * Called once per created game with the restored time, move count and score.
     */
    Clock create(long time, int moveCount, int score);
}
