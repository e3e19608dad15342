/*
 * Turns search listener events into timed searches on the game. Presses, taps and drags never read
 * the game or the coordinates, and callbacks are dropped as well.
 */
package com.brivatix.chess.chessgame.game.mode;

import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;

/**
 * Mode that ignores board input, takes back no moves and drops highlight requests. Its only job is
 * passing search events to the game.
 */
public class EventMode implements InteractionMode {

    @Override
    public MoveHint onPress(Game game, int mx, int my) {
        return MoveHint.NOT_AVAILABLE;
    }

    @Override
    public MoveHint onTap(Game game, int mx, int my) {
        return MoveHint.NOT_AVAILABLE;
    }

    @Override
    public MoveHint onDrag(Game game, int mx, int my) {
        return MoveHint.NOT_AVAILABLE;
    }

    @Override
    public ChessMove[] onUndo(Game game) {
        return new ChessMove[0];
    }

    /**
     * Hands the listener straight to game.startTimedSearch; this is the only method here that
     * touches the game.
     */
    @Override
    public void onEvent(Game game, SearchListener params) {
        game.startTimedSearch(params);
    }

    @Override
    public void setHighlight(Game game,ChessMove move, boolean on) {

    }

    /**
     * Equality is by type, so any two EventMode instances are equal and null gives false.
     */
    @Override
    public boolean equals(Object p) {
        return p instanceof EventMode;
    }

    @Override
    public void onCallback(Game game, Refreshable params) {

    }

}
