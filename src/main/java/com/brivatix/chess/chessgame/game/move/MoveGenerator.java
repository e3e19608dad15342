/*
 * Wraps one engine instance and translates between it and the game's move objects. getLegalMoves
 * reads the engine's legal moves and, using MoveConverter and the game board, turns each into an
 * EnPassantMove or a CaptureMove. pushMove, undoMove and setFen call into the engine, and the
 * check, mate, draw and FEN queries read from it. getCastleMove builds a rook-only CastleMove,
 * which pushMove and undoMove skip.
 */
package com.brivatix.chess.chessgame.game.move;

import com.a.a.a.b_2;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.game.Board;
import com.brivatix.chess.chessgame.game.ChessBoard;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.ai.MoveConverter;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MoveGenerator {
    private b_2 engine;
    private final AnalyticsLogger logger;

    /**
     * Calls resetEngine so the engine field is set before any other method uses it.
     */
    public MoveGenerator(AnalyticsLogger logger) {
        this.logger = logger;
        resetEngine();
    }

    /**
     * Any exception while asking the engine for legal moves is logged and turned into an empty
     * list, so callers see no moves rather than an error.
     */
    public List<ChessMove> getLegalMoves(ChessBoard board, Side side) {
        com.a.a.a.b.e libLegalMoves;
        try {
            libLegalMoves = com.a.a.a.b.c.b(engine);
        } catch (Exception e) {
            logger.logLegalMoveError(e.getLocalizedMessage());
            return new LinkedList<>();
        }

        List<ChessMove> moves = new LinkedList<>();
        // Each engine move is reduced to its start and end squares, converted to board squares,
        // and rebuilt with the piece found on the board.
        for (Iterator<?> iterator = libLegalMoves.iterator(); iterator.hasNext(); ) {
            com.a.a.a.b.a_2 libLegalMove = (com.a.a.a.b.a_2) iterator.next();
            moves.add(createMove(board,
                    MoveConverter.toSquare(board, libLegalMove.a().d()),
                    MoveConverter.toSquare(board, libLegalMove.b().d())));
        }

        return moves;
    }

    /**
     * The board and the engine must agree on piece placement. A missing piece on the start square
     * throws IllegalStateException with both positions in the message.
     */
    private ChessMove createMove(ChessBoard board, GridSquare from, GridSquare to) {
        List<Square> squares = new LinkedList<>();
        squares.add(from);
        squares.add(to);
        Entity piece = board.pieceAt(from.getFile(), from.getRank());

        if (piece == null) {
            throw new IllegalStateException("getValidMove - Cannot find entity - move = " + from.toNotation() + to.toNotation() +
                    ", libBoardFen = " + engine.c() + ", gameBoardFen = " + board.toString());
        }

        // A pawn landing on the square the engine reports for en passant is an en passant capture.
        // Its victim is read from a second square reported by the engine, not from the empty
        // target.
        boolean enPassantMove = isEnPassantSquare(to);
        // type 1 is a pawn
        if (piece.getType() == 1 && enPassantMove) {
            GridSquare enPassantSquare = MoveConverter.toSquare(board, engine.f().d());
            Entity capturedEntity = board.pieceAt(enPassantSquare.getFile(), enPassantSquare.getRank());
            return new EnPassantMove(squares, piece, capturedEntity, enPassantSquare);
        }
        // Whatever pieceAt gives for the target square, which may be an empty square.
        Entity captured = board.pieceAt(to.getFile(), to.getRank());
        return new CaptureMove(squares, piece, captured);
    }

    /**
     * Matching ignores letter case, so E3 and e3 count as the same square.
     */
    boolean isEnPassantSquare(GridSquare square) {
        return engine.g().d().equalsIgnoreCase(square.toNotation());
    }

    public GridSquare getEnPassantSquare(ChessBoard board) {
        return MoveConverter.toSquare(board, engine.f().d());
    }

    /**
     * Selects the rook move from the king move's notation, so only a piece named K moving between
     * these exact squares is recognised. The code treats board rank index 7 as white's back rank
     * and 0 as black's.
     */
    ChessMove getCastleMove(ChessMove move, Board board) {
        switch (move.notation()) {
            case "Ke1g1": return whiteKingsideCastle(board);
            case "Ke1c1": return whiteQueensideCastle(board);
            case "Ke8g8": return blackKingsideCastle(board);
            case "Ke8c8": return blackQueensideCastle(board);
            default:
                throw new IllegalStateException("Castle move - Wrong move notation for king");
        }
    }

    private CastleMove whiteKingsideCastle(Board board) {
        Entity whiteKingsideRook = board.pieceAt(7, 7);
        return new CastleMove(getRookPath(board, 7, 7, 5, 7), whiteKingsideRook);
    }

    private CastleMove whiteQueensideCastle(Board board) {
        Entity whiteQueensideRook = board.pieceAt(0, 7);
        return new CastleMove(getRookPath(board, 0, 7, 3, 7), whiteQueensideRook);
    }

    private CastleMove blackKingsideCastle(Board board) {
        Entity blackKingsideRook = board.pieceAt(7, 0);
        return new CastleMove(getRookPath(board, 7, 0, 5, 0), blackKingsideRook);
    }

    private CastleMove blackQueensideCastle(Board board) {
        Entity blackQueensideRook = board.pieceAt(0, 0);
        return new CastleMove(getRookPath(board, 0, 0, 3, 0), blackQueensideRook);
    }

    /**
     * Returns a two-square path from the rook's square to its castling square; for the white
     * kingside rook that is 7,7 to 5,7.
     */
    private List<Square> getRookPath(Board board, int rookFile, int rookRank, int castleFile, int castleRank) {
        Square rookSquare = board.squareAt(rookFile, rookRank);
        Square castleSquare = board.squareAt(castleFile, castleRank);
        List<Square> squares = new LinkedList<>();
        squares.add(rookSquare);
        squares.add(castleSquare);
        return squares;
    }

    /**
     * A castling move here is only the rook's step, so it is not sent to the engine; any other
     * move is converted with MoveConverter and passed on.
     */
    void pushMove(ChessMove move) {
        if (move.isCastling()) {
            // do nothing
            return;
        }

        engine.a(MoveConverter.toEngineMove(move));
    }

    /**
     * The move itself is not passed to the engine; only its isCastling flag matters. This mirrors
     * pushMove, so castling is skipped on both sides.
     */
    void undoMove(ChessMove move) {
        if (move.isCastling()) {
            // do nothing
            return;
        }

        engine.a();
    }

    /**
     * Non-king moves short-circuit before any engine conversion.
     */
    boolean isCastleAttempt(ChessMove move) {
        // type 6 is a king
        return move.getPiece().getType() == 6 && engine.k().a(MoveConverter.toEngineMove(move));
    }

    /**
     * A pawn move counts when its target rank is 0 or 7; for example, ending on rank 7 gives true
     * and ending on rank 6 gives false.
     */
    boolean isPromotion(ChessMove move) {
        // only pawns promote
        if (move.getPiece().getType() != 1) {
            return false;
        }

        // the pawn has reached the first or last rank
        int rank = move.getTo().getRank();
        return rank == 0 || rank == 7;
    }

    public boolean isCheck() {
        return engine.l();
    }

    public boolean isStalemate() {
        return engine.q();
    }

    public boolean isDraw() {
        return engine.o();
    }

    public boolean isCheckmate() {
        return engine.n();
    }

    void setFen(String fen) {
        engine.a(fen);
    }

    public String getFen() {
        return engine.c();
    }

    /**
     * Replaces the engine with a new instance, discarding any position set through setFen or built
     * through pushMove.
     */
    void resetEngine() {
        engine = new b_2(new com.a.a.a.a.a_2(), true);
    }
}
