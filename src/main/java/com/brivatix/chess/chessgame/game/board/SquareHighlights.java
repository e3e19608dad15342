package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.game.Board;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.player.Player;

import java.util.List;

/**
 * Determines which squares should be visually emphasised based on a {@link Game} state.
 */
public class SquareHighlights {
    /**
     * Size of the board (i.e. width and height of the two-dimensional array).
     */
    private final int size;
    /**
     * Two-dimensional array which contains values that mark each square for a particular
     * kind of highlighting. Multiple highlight types cannot be applied to the same square,
     * as there is only one value per square; 0 means no highlight.
     */
    private final int[][] highlights;

    public SquareHighlights(final int size) {
        this.size = size;
        highlights = new int[size][size];
    }

    /**
     * Marks are rebuilt from scratch and later set calls overwrite earlier ones, so the order
     * decides priority: movable pieces, last move, selection, target, current move, pending extra
     * move.
     */
    public void update(final Game game, final Board board) {
        final Player player = game.getCurrentPlayer();
        clear();
        if (player.isHuman()) {
            // highlight all pieces that the human player can move
            for (final ChessMove move : game.getMovesFor(player.getSide())) {
                set(move.getFrom(), 1);
            }
        }

        final Entity entity = player.getSelectedPiece();
        final ChessMove move = player.getMove();
        final ChessMove extra = player.getPendingMove();
        if (player.isHuman()) {
            // The last move is shown as 8 only when nothing is selected, moving or pending.
            // Otherwise its squares are reset to 0, which also erases a movable-piece mark there.
            final ChessMove lastMove = game.getNextPlayer(player).getExtraMove();
            if (lastMove.isValid()) {
                set(lastMove.getFrom(), (!(move.isValid()) && entity == null && !(extra.isValid())) ? 8 : 0);
                set(lastMove.getTo(), (move.isValid() || entity != null || extra.isValid()) ? 0 : 8);
            }
        }

        if (entity != null) {
            Square square = board.findSquare(entity);
            List<ChessMove> moves = game.getMovesFrom(entity);
            // Each destination, the second square of each path, gets 5 and the piece gets 3. A
            // piece with no legal move gets 2.
            if (moves.size() > 0) {
                for (final ChessMove chessMove : moves) {
                    set(chessMove.getPath().get(1), 5);
                }
                set(square, 3);
            } else {
                set(square, 2);
            }
        }

        Square target = player.getPendingTarget();
        if (target != null) {
            // 4 for a legal move of the selected piece, 3 if the player has moves to that target,
            // 2 otherwise.
            if (game.findMove(entity, target) != null) {
                set(target, 4);
            } else if (player.hasMoves(target)) {
                set(target, 3);
            } else {
                set(target, 2);
            }
        }
        if (move.isValid() && move.getPath().size() > 1) {
            set(move.getFrom(), 4);
            set(move.getTo(), 4);
        }

        if (player.isHuman() && extra.isValid()) {
            Square from = extra.getFrom();
            // If the selected piece stands on the extra move's origin, that square shows 3 instead
            // of 7.
            if (entity != null) {
                // marking extra move piece from the actual entity on board
                Square s = board.findSquare(entity);
                boolean isFrom = s == from;
                set(isFrom ? s : from, isFrom ? 3 : 7);
            } else {
                set(from, 7);
            }
            set(extra.getTo(), 7);
        }
    }

    /**
     * File and rank must lie in 0..size-1, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private void set(final Square square, final int value) {
        highlights[square.getFile()][square.getRank()] = value;
    }

    /**
     * Sets the move's origin and target to one value; 0 clears them.
     */
    public void setMove(final ChessMove move, final int value) {
        set(move.getFrom(), value);
        set(move.getTo(), value);
    }

    public void clear() {
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                highlights[row][col] = 0;
            }
        }
    }

    public int getSize() {
        return size;
    }

    /**
     * x indexes the file and y the rank, matching set.
     */
    public int get(final int x, final int y) {
        return highlights[x][y];
    }
}
