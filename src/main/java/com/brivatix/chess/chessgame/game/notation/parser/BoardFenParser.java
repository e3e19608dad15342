/*
 * Turns the piece-placement field of a FEN string into an 8x8 Entity array and reads the side to
 * move. parseBoard allocates a fresh board field on each call and fills it through placePiece;
 * squares with no piece stay null. Piece letters map to type codes 1 pawn, 2 knight, 3 bishop, 4
 * rook, 5 queen and 6 king, with lowercase letters black and uppercase white.
 */
package com.brivatix.chess.chessgame.game.notation.parser;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.entity.EntityFactory;
import com.brivatix.chess.chessgame.game.player.Side;

/**
 * Parses board position in Forsyth-Edwards Notation (FEN) and create board coordinate.
 */
public class BoardFenParser implements FenParser {

    private Entity[][] board;

    private final EntityFactory entityFactory;

    public BoardFenParser(final EntityFactory f) {
        super();
        entityFactory = f;
    }

    @Override
    public Entity[][] parseBoard(final String fenString) {
        board = new Entity[8][8];

        int file = 0;

        // The placement field ends at the first space; with no space, indexOf gives -1 and
        // substring throws.
        final int loc = fenString.indexOf(' ');
        final String fenSubString = fenString.substring(0, loc);
        // Each slash-separated token is one rank, and token j is stored at column index j. The
        // board is therefore indexed [file][rank], and rank 0 holds the first FEN rank, which is
        // rank 8 of the board.
        final String[] tokens = fenSubString.split("/");

        final int rankSize = tokens.length;

        for (int j = 0; j < rankSize; j++) {
            final String rankString = tokens[j];
            int i = 0;
            final int fileSize = rankString.length();

            while (i < fileSize) {
                char ch = rankString.charAt(i);
                // A digit is a run of empty squares. For "3p4", file goes from 0 to 3, the pawn
                // lands on file 3, file becomes 4, and the trailing 4 brings it to 8.
                if (Character.isDigit(ch)) {
                    final int offset = Integer.parseInt("" + ch);
                    file += offset;
                } else {
                    placePiece(ch, file, j);
                    file++;
                }

                i++;
            }

            // Start the next rank at file 0.
            file = 0;
        }

        return board;
    }

    /**
     * Unknown characters match no case and leave the square null, while the caller still advances
     * file by one.
     */
    private void placePiece(final char ch, final int f, final int r) {
        switch (ch) {
            case 'r':
                board[f][r] = entityFactory.createEntity(Side.BLACK, 4);
                break;

            case 'n':
                board[f][r] = entityFactory.createEntity(Side.BLACK, 2);
                break;

            case 'b':
                board[f][r] = entityFactory.createEntity(Side.BLACK, 3);
                break;

            case 'q':
                board[f][r] = entityFactory.createEntity(Side.BLACK, 5);
                break;

            case 'k':
                board[f][r] = entityFactory.createEntity(Side.BLACK, 6);
                break;

            case 'p':
                board[f][r] = entityFactory.createEntity(Side.BLACK, 1);
                break;

            case 'R':
                board[f][r] = entityFactory.createEntity(Side.WHITE, 4);
                break;

            case 'N':
                board[f][r] = entityFactory.createEntity(Side.WHITE, 2);
                break;

            case 'B':
                board[f][r] = entityFactory.createEntity(Side.WHITE, 3);
                break;

            case 'Q':
                board[f][r] = entityFactory.createEntity(Side.WHITE, 5);
                break;

            case 'K':
                board[f][r] = entityFactory.createEntity(Side.WHITE, 6);
                break;

            case 'P':
                board[f][r] = entityFactory.createEntity(Side.WHITE, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public Side parseSide(final String fenString) {
        // Reads the first character after the first space, which is the active-colour field;
        // anything other than 'w' counts as black. Without a space, indexOf gives -1, so loc is 0
        // and the first character of the whole string is read.
        final int loc = fenString.indexOf(' ') + 1;
        final String fenSubString = fenString.substring(loc);
        final char ch = fenSubString.charAt(0);
        return ch == 'w' ? Side.WHITE : Side.BLACK;
    }

}
