package com.brivatix.chess.chessgame.game.factory;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.player.Side;

/**
 * Builds started games; the long form also restores time, move count and score.
 */
public interface GameFactory {
    Game createGame(boolean clear, Side orientation, int difficulty, String fen);

    Game createGame(boolean clear, Side orientation, int difficulty, String title, String savedFen, String fen,
                    long time, int moveCount, int score);
}
