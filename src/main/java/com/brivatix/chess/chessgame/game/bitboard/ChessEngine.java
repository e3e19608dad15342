package com.brivatix.chess.chessgame.game.bitboard;

/**
 * Interface for a Chess engine
 */
public interface ChessEngine {

    void init();

    /**
     * Returns the move as text. ChessSearcher clamps any level above 10 down to 10.
     */
    String getBestMove(String fen, int level);

    void clear();

    void takeBack();
}
