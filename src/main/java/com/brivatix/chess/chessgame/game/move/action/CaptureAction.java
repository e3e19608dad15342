package com.brivatix.chess.chessgame.game.move.action;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.player.Player;

/**
 * Terminal action that tries to move the selected piece onto the tapped square.
 */
public class CaptureAction implements Action {
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    @Override
    public boolean apply(Game game, Player player, Square square) {
        // The target is recorded before tryMove and stays set even when no move results.
        player.setPendingTarget(square);
        if (game.findMove(player.getSelectedPiece(), square) != null) {
            return true;
        }
        // No move was made: select the piece on the tapped square instead, if it can move
        if (player.hasMoves(square)) {
            player.setSelectedPiece(square.getPiece());
            return true;
        }
        // Neither a move nor a new selection happened, so the tap is rejected.
        return false;
    }
}
