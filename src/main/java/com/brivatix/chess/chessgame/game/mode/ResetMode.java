/*
 * Blocks all play: every board input answers NOT_AVAILABLE, undo yields an empty array, and
 * callbacks, search events and highlight requests do nothing.
 */
package com.brivatix.chess.chessgame.game.mode;

import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;

/**
 * There is no equals override, so instances compare by identity; MoveMode.onCallback creates a new
 * one on each call, so two of them are never equal.
 */
public class ResetMode implements InteractionMode {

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
