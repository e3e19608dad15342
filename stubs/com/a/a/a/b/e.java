// Stand-in for the chess-rules library's move list and move-text reader (hands the rules and SAN on to io.github.wolfraam:chessgame).
package com.a.a.a.b;

import com.a.a.a.l;
import com.a.a.a.p;

import io.github.wolfraam.chessgame.ChessGame;
import io.github.wolfraam.chessgame.board.Piece;
import io.github.wolfraam.chessgame.board.PieceType;
import io.github.wolfraam.chessgame.board.Square;
import io.github.wolfraam.chessgame.move.Move;
import io.github.wolfraam.chessgame.notation.NotationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A list of moves anchored at a start position.
 */
public class e implements Iterable<a_2> {

    /** From and to square with an optional piece letter, separator and promotion: Ng1f3, e7e8=Q. */
    private static final Pattern SQUARES =
            Pattern.compile("[KQRBNP]?([a-h][1-8])[-x]?([a-h][1-8])=?([QRBNqrbn])?[+#!?]*");

    final ChessGame game;
    private final List<a_2> moves = new ArrayList<>();

    public e(String startFen) {
        game = new ChessGame(startFen);
    }

    /**
     * Reads space-separated moves and plays them in order: from-to moves (e2e4, Ng1f3, e5d6,
     * e7e8=Q), castling (O-O, O-O-O) and plain SAN; move numbers are skipped. On a move that cannot
     * be read or is illegal it throws and keeps the moves read so far.
     */
    public void b(String text) throws b {
        for (String token : text.trim().split("\\s+")) {
            if (token.isEmpty() || token.matches("\\d+\\.+")) {
                continue;
            }
            Move move = read(token);
            if (move == null || !game.isLegalMove(move)) {
                throw new b("Illegal move " + token + " in position " + game.getFen());
            }
            add(move);
            game.playMove(move);
        }
    }

    private Move read(String token) {
        Matcher matcher = SQUARES.matcher(token);
        if (matcher.matches()) {
            String promotion = matcher.group(3);
            return new Move(Square.valueOf(matcher.group(1).toUpperCase()),
                    Square.valueOf(matcher.group(2).toUpperCase()),
                    promotion == null ? null : Piece.fromFenNotation(promotion.toUpperCase().charAt(0)).pieceType);
        }
        try {
            return game.getMove(NotationType.SAN, token);
        } catch (RuntimeException exception) {
            return null;
        }
    }

    /**
     * Appends a move of the side to move (not played).
     */
    void add(Move move) {
        PieceType promotion = move.promotion;
        moves.add(new a_2(p.a(move.from.name()), p.a(move.to.name()), promotion == null ? null
                : l.valueOf(Piece.fromPieceTypeAndSide(promotion, game.getSideToMove()).name())));
    }

    @Override
    public Iterator<a_2> iterator() {
        return moves.iterator();
    }
}
