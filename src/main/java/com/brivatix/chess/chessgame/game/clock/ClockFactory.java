package com.brivatix.chess.chessgame.game.clock;

public interface ClockFactory {
    /**
     * Called once per created game with the restored time, undo count and hint count.
     */
    Clock create(long time, int undoCount, int hintCount);
}
