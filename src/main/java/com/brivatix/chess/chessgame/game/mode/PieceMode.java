/*
 * Makes highlighting the only live action: setHighlight adds or removes a move's highlight on the
 * game, while input, undo, callbacks and search events change nothing.
 */
package com.brivatix.chess.chessgame.game.mode;

import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;

/**
 * Mode that ignores board input and takes back no moves. Only highlight requests take effect.
 */
public class PieceMode implements InteractionMode {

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
    public void setHighlight(Game game,ChessMove m, boolean on) {
        // The flag picks the direction: true calls addHighlight and false calls removeHighlight,
        // with the same move passed through unchanged.
        if (on) {
            game.addHighlight(m);
        } else {
            game.removeHighlight(m);
        }
    }

    /**
     * Any PieceMode equals any other; null and other types give false.
     */
    @Override
    public boolean equals(Object p) {
        return p instanceof PieceMode;
    }

    @Override
    public void onCallback(Game game, Refreshable params) {

    }

    @Override
    public void onEvent(Game game, SearchListener params) {

    }
}
