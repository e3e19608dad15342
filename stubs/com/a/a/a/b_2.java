// Stand-in for the chess-rules library's board with move history (hands the rules on to io.github.wolfraam:chessgame).
package com.a.a.a;

import io.github.wolfraam.chessgame.ChessGame;
import io.github.wolfraam.chessgame.board.Piece;
import io.github.wolfraam.chessgame.board.Square;
import io.github.wolfraam.chessgame.move.Move;
import io.github.wolfraam.chessgame.result.ChessGameResult;
import io.github.wolfraam.chessgame.result.ChessGameResultType;
import io.github.wolfraam.chessgame.result.DrawType;

/**
 * A position with the moves played since it was set, starting at the standard start position.
 * History is always kept (undo and repetition need it).
 */
public class b_2 {
    private static final String[] FEN_DEFAULTS = {"8/8/8/8/8/8/8/8", "w", "-", "-", "0", "1"};

    private final com.a.a.a.a.a_2 context;
    private ChessGame game = new ChessGame();

    public b_2(com.a.a.a.a.a_2 context, boolean keepHistory) {
        this.context = context;
    }

    /**
     * Plays a move; for castling the king's move, and the rook follows.
     */
    public void a(com.a.a.a.b.a_2 move) {
        l promotion = move.c();
        game.playMove(new Move(Square.valueOf(move.a().d()), Square.valueOf(move.b().d()),
                promotion == null ? null : Piece.valueOf(promotion.name()).pieceType));
    }

    /**
     * Takes back the last move, if any.
     */
    public void a() {
        int count = game.getMoves().size();
        if (count > 0) {
            game = game.getSubset(count - 1);
        }
    }

    /**
     * Sets the position from a FEN and drops the history. Missing trailing fields (castling, en
     * passant, counters) are taken as "- - 0 1".
     */
    public void a(String fen) {
        String[] fields = fen.trim().split("\\s+");
        StringBuilder full = new StringBuilder();
        for (int i = 0; i < FEN_DEFAULTS.length; i++) {
            full.append(i == 0 ? "" : " ").append(i < fields.length ? fields[i] : FEN_DEFAULTS[i]);
        }
        game = new ChessGame(full.toString());
    }

    /**
     * The position as a full FEN (placement, side, castling, en passant, counters).
     */
    public String c() {
        return game.getFen();
    }

    /**
     * The square of the pawn that an en passant capture would remove, or NONE.
     */
    public p f() {
        p target = g();
        if (target == p.NONE) {
            return p.NONE;
        }
        String name = target.d();
        return p.a(name.charAt(0) + (name.charAt(1) == '3' ? "4" : "5"));
    }

    /**
     * The en passant target square (the FEN's en passant field), or NONE.
     */
    public p g() {
        String field = game.getFen().split(" ")[3];
        return field.equals("-") ? p.NONE : p.a(field.toUpperCase());
    }

    /**
     * The context this board was built with.
     */
    public com.a.a.a.a.a_2 k() {
        return context;
    }

    /**
     * True when the side to move is in check.
     */
    public boolean l() {
        return game.isKingAttacked();
    }

    /**
     * True when the side to move is checkmated.
     */
    public boolean n() {
        ChessGameResult result = game.getGameResult();
        return result != null && result.chessGameResultType != ChessGameResultType.DRAW;
    }

    /**
     * True when the game is drawn by repetition, the 50-move rule or insufficient material.
     */
    public boolean o() {
        ChessGameResult result = game.getGameResult();
        return result != null && result.chessGameResultType == ChessGameResultType.DRAW
                && result.drawType != DrawType.STALE_MATE;
    }

    /**
     * True when the side to move is stalemated.
     */
    public boolean q() {
        ChessGameResult result = game.getGameResult();
        return result != null && result.drawType == DrawType.STALE_MATE;
    }
}
