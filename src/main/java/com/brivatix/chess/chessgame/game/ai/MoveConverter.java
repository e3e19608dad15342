/*
 * Converts between the board's numeric file and rank indices, upper-case square text such as "E2",
 * and the types of the com.a.a.a library. fileToLetter and rankToDigit turn indices into text.
 * letterToFile and digitToRank read that text back, and toSquare uses them to look up a GridSquare
 * on a ChessBoard. toEngineMove writes both squares of a ChessMove as text and adds a converted
 * piece when the move promotes.
 */
package com.brivatix.chess.chessgame.game.ai;

import com.a.a.a.l;
import com.a.a.a.p;
import com.brivatix.chess.chessgame.game.ChessBoard;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.player.Side;

public class MoveConverter {

    /**
     * Index 0 gives "A" and 7 gives "H"; an index outside 0 to 7 makes charAt throw
     * StringIndexOutOfBoundsException.
     */
    public static String fileToLetter(int fileInd) {
        String files = "ABCDEFGH";
        return Character.toString(files.charAt(fileInd));
    }

    /**
     * Rank index 0 is the top row and gives "8", so index 6 gives "2"; digitToRank reverses this.
     */
    public static String rankToDigit(int rankInd) {
        String ranks = "87654321";
        return Character.toString(ranks.charAt(rankInd));
    }

    /**
     * Only capital letters match, so "e" or any other character gives -1; JavaEngine upper-cases
     * its text before calling toSquare.
     */
    private static int letterToFile(String text) {
        char ch = text.charAt(0);
        String files = "ABCDEFGH";
        return files.indexOf(ch);
    }

    /**
     * Reads only the first two characters; for example "E2" gives file 4 and rank 8 - 2 = 6.
     */
    public static GridSquare toSquare(ChessBoard grid, String text) {
        return grid.squareAt(letterToFile(text), digitToRank(text));
    }

    /**
     * A second character that is not a digit makes Integer.valueOf throw NumberFormatException.
     */
    private static int digitToRank(String text) {
        char d = text.charAt(1);
        return 8 - Integer.valueOf(Character.toString(d));
    }

    /**
     * Joins the letter and the digit, so file 4 and rank 6 give "E2", and passes that text to p.a.
     */
    private static p toLibSquare(Square square) {
        return p.a(fileToLetter(square.getFile()) + rankToDigit(square.getRank()));
    }

    /**
     * The promotion piece is added only when promotedEntity is non-null; otherwise the two-square
     * constructor is used.
     */
    public static com.a.a.a.b.a_2 toEngineMove(ChessMove move) {
        p src = toLibSquare(move.getFrom());
        p dst = toLibSquare(move.getTo());
        Entity entity = move.promotedEntity();
        if (entity != null) {
            return new com.a.a.a.b.a_2(src, dst, toEnginePiece(entity));
        } else {
            return new com.a.a.a.b.a_2(src, dst);
        }
    }

    /**
     * Any side other than WHITE maps to the BLACK_ constant of the same piece.
     */
    private static l toEnginePiece(Entity entity) {
        // entity types: 1 pawn, 2 knight, 3 bishop, 4 rook, 5 queen, 6 king
        switch (entity.getType()) {
            case 1:
                return (entity.getSide() == Side.WHITE) ? l.WHITE_PAWN : l.BLACK_PAWN;
            case 2:
                return (entity.getSide() == Side.WHITE) ? l.WHITE_KNIGHT : l.BLACK_KNIGHT;
            case 3:
                return (entity.getSide() == Side.WHITE) ? l.WHITE_BISHOP : l.BLACK_BISHOP;
            case 4:
                return (entity.getSide() == Side.WHITE) ? l.WHITE_ROOK : l.BLACK_ROOK;
            case 5:
                return (entity.getSide() == Side.WHITE) ? l.WHITE_QUEEN : l.BLACK_QUEEN;
            case 6:
                return (entity.getSide() == Side.WHITE) ? l.WHITE_KING : l.BLACK_KING;
            default:
                throw new IllegalArgumentException("Cannot convert entity = " + entity.toString());
        }
    }
}
