/*
 * Holds the per-player state shared by human and computer players: side, current Action, the move
 * list, the selected piece and pending target, the chosen move and an extra move. isPlayable,
 * isTurnOver and isMoveAllowed all ask the Action, so replacing it with setAction changes how the
 * player behaves. reset clears the selection, the chosen move and the subclass's pending move.
 * restart also empties the move list and installs a new Action. extraMove is left alone by both.
 */
package com.brivatix.chess.chessgame.game.player;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.move.InvalidMove;
import com.brivatix.chess.chessgame.game.move.action.Action;

import java.util.LinkedList;
import java.util.List;

public abstract class BasePlayer implements Player {

    /**
     * Null means no move is chosen; getMove substitutes a fresh InvalidMove, so it never returns
     * null.
     */
    private ChessMove move = null;

    /**
     * setMoves stores the caller's list itself, so clearMoves during restart empties that same
     * list.
     */
    private List<ChessMove> moves = new LinkedList<ChessMove>();

    private Square pendingTarget = null;

    private Entity selectedPiece = null;

    /**
     * Starts as an InvalidMove rather than null, and no method here resets it.
     */
    private ChessMove extraMove = new InvalidMove();

    private Action state;

    private final Side side;

    /**
     * create instance for a side of a player in new game.
     *
     * @param s the side of the player
     * @param action the default state
     */
    BasePlayer(final Side s, final Action action) {
        super();
        side = s;
        state = action;
    }

    @Override
    public boolean isPlayable() {
        return state.isEnabled();
    }

    @Override
    public boolean isTurnOver() {
        return state.isTerminal();
    }

    @Override
    public boolean isSide(final Side s) {
        return side.equals(s);
    }

    @Override
    public void setAction(final Action action) {
        state = action;
    }

    @Override
    public Side getSide() {
        return side;
    }

    @Override
    public ChessMove getMove() {
        return move != null ? move : new InvalidMove();
    }

    @Override
    public boolean isMoveAllowed(final Game game, final Square target) {
        return state.apply(game, this, target);
    }

    @Override
    public void setMove(final ChessMove m) {
        move = m;
    }

    @Override
    public void setMoves(final List<ChessMove> moveList) {
        moves = moveList;
    }

    @Override
    public List<ChessMove> getMoves() {
        return moves;
    }

    @Override
    public List<ChessMove> getMovesFrom(final Entity piece) {
        final List<ChessMove> returnMoves = new LinkedList<ChessMove>();

        // Keeps the stored order and returns a new list, so changes to the result do not touch the
        // stored moves.
        for (final ChessMove m : moves) {
            if (m.isMovedBy(piece)) {
                returnMoves.add(m);
            }
        }

        return returnMoves;
    }

    private boolean isOwnPiece(final Entity piece) {
        return piece.isSide(side);
    }

    @Override
    public void restart(final Action action) {
        // reset runs first and reaches the subclass through setPendingMove; the move list is
        // emptied and the new Action set after it.
        reset();
        clearMoves();
        setAction(action);
    }

    @Override
    public void reset() {
        setPendingTarget((Square) null);
        setSelectedPiece((Entity) null);
        setMove((ChessMove) null);
        setPendingMove((ChessMove) null);
    }

    private void clearMoves() {
        moves.clear();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public Square getPendingTarget() {
        return pendingTarget;
    }

    @Override
    public void setPendingTarget(final Square sq) {
        pendingTarget = sq;
    }

    @Override
    public Entity getSelectedPiece() {
        return selectedPiece;
    }

    @Override
    public void setSelectedPiece(final Entity selected) {
        selectedPiece = selected;
    }

    @Override
    public boolean hasMoves(final Square sq) {
        // An empty square or an opponent's piece gives false without scanning the moves.
        // Otherwise, the result is true when at least one stored move is made by that piece.
        final Entity piece = sq.getPiece();
        if (piece != null && isOwnPiece(piece)) {
            final int numMoves = getMovesFrom(piece).size();
            return numMoves > 0;
        }

        return false;
    }

    @Override
    public void clearSelection() {
        setSelectedPiece((Entity) null);
        setPendingTarget((Square) null);
    }

    @Override
    public void setExtraMove(final ChessMove m) {
        extraMove = m;
    }

    @Override
    public ChessMove getExtraMove() {
        return extraMove;
    }

}
