package com.brivatix.chess.chessgame.game.factory;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.player.Side;

/**
 * Builds started games; the long form also restores time, undo count and hint count.
 */
public interface GameFactory {
    Game createGame(boolean flipped, Side orientation, int difficulty, String fen);

    Game createGame(boolean flipped, Side orientation, int difficulty, String startFen, String moves, String fen,
                    long time, int undoCount, int hintCount);
}
