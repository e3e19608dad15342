/*
 * Handles the current player's moves. Presses check whether a square can be played, and drags keep
 * the player's pending target. Taps either select a piece that has moves or commit a move together
 * with a NoneAction. Undo runs only once the turn is over, and a callback swaps the game into a
 * new ResetMode.
 */
package com.brivatix.chess.chessgame.game.mode;

import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.move.action.NoneAction;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;

public class MoveMode implements InteractionMode {

    @Override
    public MoveHint onPress(Game game, int mx, int my) {
        Player player = game.getCurrentPlayer();
        Square sq = game.getBoard().squareAt(mx, my);
        ChessMove pendingMove = player.getPendingMove();
        // GOOD when the square itself is allowed or ends a valid pending move; squares are matched
        // by reference, not by file and rank.
        boolean result = (player.isMoveAllowed(game, sq) || (pendingMove.isValid() && pendingMove.getTo() == sq));
        game.refresh(); // refresh
        return result ? MoveHint.GOOD : MoveHint.WRONG;
    }

    @Override
    public MoveHint onTap(Game game, int mx, int my) {
        Player player = game.getCurrentPlayer();
        Square target = game.getBoard().squareAt(mx, my);
        // A square whose piece has moves becomes the selection even while another piece is
        // selected, so tapping a second such piece switches to it.
        if (player.hasMoves(target)) {
            player.setSelectedPiece(target.getPiece());
            game.refresh(); // refresh
            return MoveHint.GOOD;
        } else {
            ChessMove pendingMove = player.getPendingMove();
            Entity entity = player.getSelectedPiece();
            if (entity != null) {
                ChessMove match;
                if ((match = game.findMove(entity, target)) != null) {
                    player.setMove(match);
                    player.setAction(new NoneAction(player));
                    game.refresh(); // refresh
                    return MoveHint.GOOD;
                }  else {
                    // There is no move from the selected piece to this square, so the pending
                    // target is cleared but the selection stays.
                    player.setPendingTarget(null);
                }
                game.refresh(); // refresh
                return MoveHint.WRONG;
            } else if (pendingMove.isValid() && pendingMove.getTo() == target) {
                player.setMove(pendingMove);
                player.setAction(new NoneAction(player));
                game.refresh(); // refresh
                return MoveHint.GOOD;
            }
            return MoveHint.WRONG;
        }
    }

    @Override
    public MoveHint onDrag(Game game, int mx, int my) {
        Square sq = game.getBoard().squareAt(mx, my), old = game.getCurrentPlayer().getPendingTarget();
        game.getCurrentPlayer().setPendingTarget(sq);
        // The target is stored first, even when null. GOOD only when the drag reaches a different
        // square, e.g. e2 then e4; a first drag with no previous target, or a null square, gives
        // WRONG.
        boolean result = (sq != null && old != null && (sq.getFile() != old.getFile() || sq.getRank() != old.getRank()));
        return result ? MoveHint.GOOD : MoveHint.WRONG;
    }

    @Override
    public ChessMove[] onUndo(Game game) {
        Player player = game.getCurrentPlayer();
        // Moves are taken back only after the player's turn is over and the game can undo;
        // otherwise the array is empty.
        return player.isTurnOver() && game.canUndo() ? game.undo() : new ChessMove[0];
    }

    @Override
    public void setHighlight(Game game,ChessMove m, boolean on) {
        throw new IllegalStateException("You cannot call this method in " + this.getClass().getSimpleName());
    }

    @Override
    public boolean equals(Object p) {
        return p instanceof MoveMode;
    }

    @Override
    public void onCallback(Game game, Refreshable ref) {
        // The mode is replaced before ref.refresh runs, so that call already sees ResetMode.
        game.setMode(new ResetMode());
        ref.refresh();
    }

    @Override
    public void onEvent(Game game, SearchListener params) {

    }
}
