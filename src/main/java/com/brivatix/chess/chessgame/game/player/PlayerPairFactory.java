/*
 * Creates the two players for a game from FEN, side, level and mode.
 */
package com.brivatix.chess.chessgame.game.player;

import java.util.List;

public interface PlayerPairFactory {

    List<Player> createPlayers(final String fen, final Side side, final int level,
            final GameMode gameMode);

}
