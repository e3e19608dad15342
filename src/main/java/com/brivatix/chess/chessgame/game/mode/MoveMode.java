package com.brivatix.chess.chessgame.game.mode;

import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.model.BoardCell;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.move.action.NoneAction;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;

/**
 * Mode in which the current player selects and commits a move by press, tap or drag.
 */
public class MoveMode implements InteractionMode {

    @Override
    public MoveHint onPress(Game game, int mx, int my) {
        Player player = game.getPlayer();
        BoardCell sq = game.getBoard().getCellAt(mx, my);
        ChessMove ChessMove = player.getCurrentMove();
        // A press is good if the player may select the cell, or if it is the pending move's square
        // (compared by identity).
        boolean result = (player.canSelect(game, sq) || (ChessMove.isMove() && ChessMove.getSquare() == sq));
        game.refresh(); // refresh
        return result ? MoveHint.GOOD : MoveHint.WRONG;
    }

    @Override
    public MoveHint onTap(Game game, int mx, int my) {
        Player player = game.getPlayer();
        Square target = game.getBoard().getCellAt(mx, my);
        // A pending choice on the tapped square takes priority over moving the selected entity.
        if (player.hasChoiceAt(target)) {
            player.applyChoice(target.getChoice());
            game.refresh(); // refresh
            return MoveHint.GOOD;
        } else {
            ChessMove ChessMove = player.getCurrentMove();
            Entity entity = player.getSelectedEntity();
            if (entity != null) {
                ChessMove match;
                if ((match = game.findMove(entity, target)) != null) {
                    player.commitMove(match);
                    player.setAction(new NoneAction(player));
                    game.refresh(); // refresh
                    return MoveHint.GOOD;
                }  else {
                    // With no legal move to the tapped square, the selection is cleared and the
                    // tap reported as wrong.
                    player.setSelectedSquare(null);
                }
                game.refresh(); // refresh
                return MoveHint.WRONG;
            } else if (ChessMove.isMove() && ChessMove.getSquare() == target) {
                player.commitMove(ChessMove);
                player.setAction(new NoneAction(player));
                game.refresh(); // refresh
                return MoveHint.GOOD;
            }
            // This path returns without calling game.refresh().
            return MoveHint.WRONG;
        }
    }

    @Override
    public MoveHint onDrag(Game game, int mx, int my) {
        Square sq = game.getBoard().getCellAt(mx, my), old = game.getPlayer().getSelectedSquare();
        // The selection follows the drag even when the result is WRONG.
        game.getPlayer().setSelectedSquare(sq);
        // Good only when both cells exist and differ in row or column; a drag that stays on one
        // cell is wrong.
        boolean result = (sq != null && old != null && (sq.getColumn() != old.getColumn() || sq.getRow() != old.getRow()));
        return result ? MoveHint.GOOD : MoveHint.WRONG;
    }

    @Override
    public ChessMove[] getMoves(Game game) {
        Player player = game.getPlayer();
        // Moves are offered only after the player's turn is over and the game has moves; otherwise
        // the array is empty.
        return player.isTurnOver() && game.hasAvailableMoves() ? game.getAvailableMoves() : new ChessMove[0];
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
        // The mode is switched before ref.refresh() runs.
        game.setMode(new ResetMode());
        ref.refresh();
    }

    @Override
    public void onEvent(Game game, SearchListener params) {

    }
}
