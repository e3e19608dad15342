/*
 * Replays a move string onto a Game, starting from a FEN position. For each parsed move, it
 * resolves a source and destination GridSquare through MoveConverter. It then rebuilds an en
 * passant, promotion or capture move from the game's current board, and records and plays it. Any
 * move that has a paired move is followed at once by that paired move. Pieces are read from
 * game.getBoard(), so the game's board must match the FEN, and moves must be applied in order.
 */
package com.brivatix.chess.chessgame.game.notation.parser;

import com.a.a.a.b.e;
import com.a.a.a.l;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.ai.MoveConverter;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.entity.EntityFactory;
import com.brivatix.chess.chessgame.game.move.CaptureMove;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.move.EnPassantMove;
import com.brivatix.chess.chessgame.game.move.PromotionMove;
import com.brivatix.chess.chessgame.game.player.Side;

import java.util.LinkedList;
import java.util.List;

/**
 * Loads game in PGN format to game stored in memory.
 */
public class PgnGameLoader implements GameLoader {

    private final EntityFactory entityFactory;

    private final AnalyticsLogger errorLog;

    public PgnGameLoader(final EntityFactory piecesFactory, final AnalyticsLogger logger) {
        super();

        entityFactory = piecesFactory;
        errorLog = logger;
    }

    @Override
    public void load(final String fen, final String moveStr, final Game game) {
        e parser = new e(fen);

        try {
            parser.b(moveStr);
        } catch (com.a.a.a.b.b exception) {
            // A parse failure is only logged; the loop below still runs over whatever the parser
            // yields.
            errorLog.logLenParseError(fen, moveStr, exception.getLocalizedMessage());
        }

        GridSquare src;

        GridSquare dest;

        Entity newPiece;

        ChessMove newMove;

        for (com.a.a.a.b.a_2 move : parser) {
            src = MoveConverter.toSquare(game.getBoard(), move.a().d());
            dest = MoveConverter.toSquare(game.getBoard(), move.b().d());
            newPiece = toEntity(move.c());

            // reconstruct move
            List<Square> path = new LinkedList<Square>();
            path.add(src);
            path.add(dest);

            boolean isEnPassant = game.isEnPassantSquare(dest);
            Entity srcPiece = game.getBoard().pieceAt(src.getFile(), src.getRank());

            // En passant is checked first: a type-1 piece moving onto the game's en passant square
            // captures the piece on the stored passant square, not the one on dest. Otherwise, a
            // non-null newPiece makes a PromotionMove. Every other move becomes a CaptureMove that
            // takes whatever pieceAt reports for dest.
            if (1 == srcPiece.getType() && isEnPassant) {
                GridSquare passant = game.getEnPassantSquare();
                newMove =
                        new EnPassantMove(path, srcPiece, game.getBoard().pieceAt(passant.getFile(),
                                passant.getRank()), passant);
            } else if (newPiece != null) {
                newMove =
                        new PromotionMove(path, srcPiece, newPiece,
                                game.getBoard().pieceAt(dest.getFile(), dest.getRank()));
            } else {
                newMove =
                        new CaptureMove(path, srcPiece, game.getBoard().pieceAt(dest.getFile(), dest.getRank()));
            }

            // add move to the game
            game.addMove(newMove);
            // Each later iteration reads the board and en passant square after this makeMove, so
            // the order of parsed moves matters.
            game.makeMove(newMove);

            // when it's castling
            if (game.hasPairedMove(newMove)) {
                // In the castling case, the paired move is recorded and applied right after,
                // before the next parsed move is read.
                ChessMove castlingRookMove = game.getPairedMove(newMove);
                game.addMove(castlingRookMove);
                game.makeMove(castlingRookMove);
            }
        }

    }

    /**
     * Maps the eight rook, bishop, knight and queen constants of either side to codes 4, 3, 2 and
     * 5. Null and every other value give null, so no PromotionMove is built for them.
     */
    private Entity toEntity(final l type) {
        if (type == null) {
            return null;
        }

        switch (type) {
            case BLACK_ROOK:
                return entityFactory.createEntity(Side.BLACK, 4);

            case BLACK_BISHOP:
                return entityFactory.createEntity(Side.BLACK, 3);

            case BLACK_KNIGHT:
                return entityFactory.createEntity(Side.BLACK, 2);

            case BLACK_QUEEN:
                return entityFactory.createEntity(Side.BLACK, 5);

            case WHITE_ROOK:
                return entityFactory.createEntity(Side.WHITE, 4);

            case WHITE_BISHOP:
                return entityFactory.createEntity(Side.WHITE, 3);

            case WHITE_KNIGHT:
                return entityFactory.createEntity(Side.WHITE, 2);

            case WHITE_QUEEN:
                return entityFactory.createEntity(Side.WHITE, 5);

        }

        return null;
    }

}
