/*
 * Selects the piece on the tapped square and switches the player to a CaptureAction, so the
 * player's next tap is handled as a capture.
 */
package com.brivatix.chess.chessgame.game.move.action;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Player;

public class EnPassantAction implements Action {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    @Override
    public boolean apply(Game game, Player controller, Square square) {
        // The target is recorded even when the square has no moves and apply returns false.
        controller.setPendingTarget(square);
        Entity piece = square.getPiece();
        if (controller.hasMoves(square)) {
            controller.setSelectedPiece(piece);
            controller.setAction(new CaptureAction());
            return true;
        }
        return false;
    }
}
