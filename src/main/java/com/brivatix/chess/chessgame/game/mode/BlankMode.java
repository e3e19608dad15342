package com.brivatix.chess.chessgame.game.mode;

import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;

/**
 * Mode that answers all input with NOT_AVAILABLE, takes back no moves and ignores callbacks, events
 * and highlights. It does not override equals, so instances compare by identity.
 */
public class BlankMode implements InteractionMode {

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
