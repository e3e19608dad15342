/*
 * Defines the game's access to move generation and engine state: legal moves for a player, pushing
 * and undoing moves, castling and promotion handling, end-of-game checks and FEN access.
 */
package com.brivatix.chess.chessgame.game.move;

import com.brivatix.chess.chessgame.game.ChessBoard;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.player.Player;

public interface MoveService {

    void sendMovesTo(ChessBoard board, Player player);

    void pushMove(ChessMove move);

    void undoMove(ChessMove move);

    boolean isCheck();

    GridSquare getEnPassantSquare(ChessBoard board);

    boolean isEnPassantSquare(GridSquare square);

    boolean isCastleAttempt(ChessMove move);

    ChessMove toCastleMove(ChessMove move, ChessBoard board);

    boolean isPromotion(ChessMove move);

    /**
     * In DefaultMoveService, promotionType is the piece type code passed to the EntityFactory.
     */
    ChessMove promote(ChessMove move, int promotionType);

    boolean isDraw();

    boolean isCheckmate();

    boolean isStalemate();

    void resetEngine();

    void setFen(String fen);

    String getFen();
}
