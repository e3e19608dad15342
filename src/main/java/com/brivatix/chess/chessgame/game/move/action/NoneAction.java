/*
 * Idle action: creating it clears the player's selection. apply never uses a tap, though the
 * action reports itself as enabled.
 */
package com.brivatix.chess.chessgame.game.move.action;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.player.Player;

public class NoneAction implements Action {
    /**
     * The selection is cleared once, here, and not on each apply.
     */
    public NoneAction(Player controller) {
        controller.clearSelection();
    }

    @Override
    public boolean isEnabled() {
        return true;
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
