/*
 * Keeps the board inert: no method reads the game or the touch coordinates, and callbacks, search
 * events and highlight requests are ignored.
 */
package com.brivatix.chess.chessgame.game.mode;

import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;

/**
 * Mode in which nothing can be played. Presses and taps answer IDLE, drags answer NOT_AVAILABLE,
 * and no moves are taken back.
 */
public class IdleMode implements InteractionMode {

    /**
     * Answers IDLE rather than NOT_AVAILABLE, so a press or tap is reported as idle input, while
     * drags still get NOT_AVAILABLE.
     */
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

    @Override
    public ChessMove[] onUndo(Game game) {
        return new ChessMove[0];
    }

    /**
     * Any IdleMode equals any other; null and other modes give false.
     */
    @Override
    public boolean equals(Object p) {
        return p instanceof IdleMode;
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
