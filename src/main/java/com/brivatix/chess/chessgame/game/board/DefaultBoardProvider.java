/*
 * Supplies grid Board instances, each built from the given FEN and the single FenParser passed in
 * at construction, which every created board shares.
 */
package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.game.ChessBoard;
import com.brivatix.chess.chessgame.game.board.grid.Board;
import com.brivatix.chess.chessgame.game.notation.parser.FenParser;

public class DefaultBoardProvider implements BoardProvider {

    private final FenParser fenParser;

    public DefaultBoardProvider(FenParser fenParser) {
        this.fenParser = fenParser;
    }

    @Override
    public ChessBoard createBoard(String fen) {
        return new Board(fen, fenParser);
    }

}
