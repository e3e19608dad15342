/*
 * Lets the board be watched but not played: presses and taps answer IDLE, drags NOT_AVAILABLE, no
 * moves are taken back, and callbacks, events and highlights are ignored.
 */
package com.brivatix.chess.chessgame.game.mode;

import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;

public class ObserveMode implements InteractionMode {

    @Override
    public MoveHint onPress(Game game, int mx, int my) {
        return MoveHint.IDLE;
    }

    @Override
    public MoveHint onTap(Game game, int mx, int my) {
        return MoveHint.IDLE;
    }

    @Override
    public MoveHint onDrag(Game game, int mx, int my) {
        return MoveHint.NOT_AVAILABLE;
    }


    /**
     * Returns an empty array, never null, so callers can loop over the result without a check.
     */
    @Override
    public ChessMove[] onUndo(Game game) {
        return new ChessMove[0];
    }

    /**
     * Equal by type only, so an ObserveMode never equals an IdleMode even though their answers
     * match.
     */
    @Override
    public boolean equals(Object p) {
        return p instanceof ObserveMode;
    }

    @Override
    public void onCallback(Game game, Refreshable params) {

    }

    @Override
    public void onEvent(Game game, SearchListener params) {

    }

    @Override
    public void setHighlight(Game game,ChessMove move, boolean on) {

    }

}
