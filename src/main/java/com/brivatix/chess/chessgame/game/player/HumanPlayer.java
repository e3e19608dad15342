/*
 * Player driven by the UI that stores a pending move, reported as an InvalidMove while unset. Its
 * level is always -1.
 */
package com.brivatix.chess.chessgame.game.player;

import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.move.InvalidMove;
import com.brivatix.chess.chessgame.game.move.action.Action;

/** The gameEngine/player who plays via UI. */
public class HumanPlayer extends BasePlayer {

    private ChessMove pendingMove;

    public HumanPlayer(final Side side, final Action state) {
        super(side, state);
    }

    @Override
    public void setPendingMove(ChessMove move) {
        // Setting a pending move, including the null passed by reset, also clears the selected
        // piece and the pending target.
        clearSelection();
        pendingMove = move;
    }

    @Override
    public ChessMove getPendingMove() {
        return pendingMove == null ? new InvalidMove() : pendingMove;
    }

    @Override
    public boolean isHuman() {
        return true;
    }

    @Override
    public int getLevel() {
        // human player has -1 as the level
        return -1;
    }

}
