/*
 * Contract for one side's player as the game engine sees it. It covers the moves offered and
 * chosen, the UI selection of a piece and target, and an Action that decides whether the player
 * may move. getMovesFrom filters the list given to setMoves down to one piece's moves.
 */
package com.brivatix.chess.chessgame.game.player;

import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.move.action.Action;

import java.util.List;

public interface Player {

    void setMove(ChessMove chessmove);

    void setExtraMove(ChessMove chessmove);

    void setPendingMove(final ChessMove chessmove);

    ChessMove getPendingMove();

    ChessMove getExtraMove();

    ChessMove getMove();

    void setMoves(List<ChessMove> moveList);

    List<ChessMove> getMoves();

    List<ChessMove> getMovesFrom(Entity piece);

    boolean isTurnOver();

    boolean hasMoves(final Square square);

    // move
    Entity getSelectedPiece();

    void setSelectedPiece(Entity piece);

    Square getPendingTarget();

    void setPendingTarget(final Square square);

    void clearSelection();

    // game
    int getLevel();

    boolean isPlayable();

    boolean isHuman();

    Side getSide();

    boolean isSide(Side s);

    // state
    void reset();

    void setAction(Action state);

    void restart(Action state);

    /**
     * In BasePlayer, the current Action answers this for the given game, player and target square.
     */
    boolean isMoveAllowed(final Game game, final Square target);

}
