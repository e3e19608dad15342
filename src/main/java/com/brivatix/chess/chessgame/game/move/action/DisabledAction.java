/*
 * Rejects every tap. apply returns false without touching the game or the player, and the action
 * reports itself as neither enabled nor terminal.
 */
package com.brivatix.chess.chessgame.game.move.action;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.player.Player;

public class DisabledAction implements Action {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isTerminal() {
        return false;
    }

    @Override
    public boolean apply(Game game, Player controller, Square square) {
        return false;
    }
}
