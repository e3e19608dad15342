package com.brivatix.chess.chessgame.game.mode;

import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;

/**
 * Per-state handling of board input. Implementations pass mx and my to the board's squareAt to
 * find the touched cell.
 */
public interface InteractionMode {

    MoveHint onPress(Game game, int mx, int my);

    MoveHint onTap(Game game, int mx, int my);

    MoveHint onDrag(Game game, int mx, int my);

    ChessMove[] onUndo(Game game);

    void onEvent(Game game, SearchListener params);

    void setHighlight(Game game,ChessMove m, boolean on);

    void onCallback(Game game, Refreshable ref);
}
