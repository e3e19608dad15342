/*
 * Handles one tap on a square for a player: apply returns whether the tap was used, and each
 * implementation also reports whether it is enabled and terminal.
 */
package com.brivatix.chess.chessgame.game.move.action;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.player.Player;

public interface Action {
    boolean apply(Game game, Player controller, Square square);

    boolean isEnabled();

    boolean isTerminal();
}
