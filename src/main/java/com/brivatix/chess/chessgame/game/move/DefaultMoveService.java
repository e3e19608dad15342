/*
 * Implements MoveService as a thin layer over one MoveGenerator, plus an EntityFactory used only
 * for promotions. Every query and state change goes to the same generator, so all of them share
 * its one engine instance, and resetEngine replaces that instance.
 */
package com.brivatix.chess.chessgame.game.move;

import com.brivatix.chess.chessgame.game.ChessBoard;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.entity.EntityFactory;
import com.brivatix.chess.chessgame.game.player.Player;

import java.util.List;

public class DefaultMoveService implements MoveService {
    private final MoveGenerator moveGenerator;
    private final EntityFactory entityFactory;

    public DefaultMoveService(MoveGenerator moveGenerator, EntityFactory entityFactory) {
        this.moveGenerator = moveGenerator;
        this.entityFactory = entityFactory;
    }

    @Override
    public void sendMovesTo(ChessBoard board, Player player) {
        // Asks the generator for the legal moves of the player's side and hands the list to the
        // player. If the engine fails, the player receives an empty list rather than an exception.
        List<ChessMove> legalMoves = moveGenerator.getLegalMoves(board, player.getSide());
        player.setMoves(legalMoves);
    }

    @Override
    public void pushMove(ChessMove move) {
        moveGenerator.pushMove(move);
    }

    @Override
    public void undoMove(ChessMove move) {
        moveGenerator.undoMove(move);
    }

    @Override
    public boolean isCastleAttempt(ChessMove move) {
        return moveGenerator.isCastleAttempt(move);
    }

    @Override
    public ChessMove toCastleMove(ChessMove move, ChessBoard board) {
        // Delegates to getCastleMove, which throws IllegalStateException unless the move's
        // notation is one of the four king castling strings.
        return moveGenerator.getCastleMove(move, board);
    }

    @Override
    public boolean isPromotion(ChessMove move) {
        return moveGenerator.isPromotion(move);
    }

    @Override
    public ChessMove promote(ChessMove move, int promotionType) {
        // Creates the new piece for the moving piece's side with the requested type code. It then
        // wraps the original path and captured entity in a PromotionMove, where the pawn stays the
        // moving piece.
        Entity promotedEntity = entityFactory.createEntity(move.getPiece().getSide(), promotionType);
        return new PromotionMove(move.getPath(), move.getPiece(), promotedEntity, move.capturedEntity());
    }

    @Override
    public boolean isCheck() {
        return moveGenerator.isCheck();
    }

    @Override
    public boolean isCheckmate() {
        return moveGenerator.isCheckmate();
    }

    @Override
    public boolean isStalemate() {
        return moveGenerator.isStalemate();
    }

    @Override
    public boolean isDraw() {
        return moveGenerator.isDraw();
    }

    @Override
    public boolean isEnPassantSquare(GridSquare square) {
        return moveGenerator.isEnPassantSquare(square);
    }

    @Override
    public GridSquare getEnPassantSquare(ChessBoard board) {
        return moveGenerator.getEnPassantSquare(board);
    }

    @Override
    public void resetEngine() {
        moveGenerator.resetEngine();
    }

    @Override
    public void setFen(String fen) {
        moveGenerator.setFen(fen);
    }

    @Override
    public String getFen() {
        return moveGenerator.getFen();
    }
}
