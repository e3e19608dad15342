package com.brivatix.chess.chessgame.game.bitboard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * OpeningBook - A few main opening lines, keyed by the Zobrist key of each position on them
 */
public class OpeningBook {
    private static final String[] lines = {
            "e2e4 e7e5 g1f3 b8c6 f1b5 a7a6 b5a4 g8f6 e1g1 f8e7 f1e1 b7b5 a4b3 d7d6 c2c3 e8g8",
            "e2e4 e7e5 g1f3 b8c6 f1c4 f8c5 c2c3 g8f6 d2d3 d7d6 e1g1 e8g8",
            "e2e4 c7c5 g1f3 d7d6 d2d4 c5d4 f3d4 g8f6 b1c3 a7a6 c1e3 e7e5 d4b3 c8e6",
            "e2e4 e7e6 d2d4 d7d5 b1c3 g8f6 c1g5 f8e7 e4e5 f6d7 g5e7 d8e7",
            "e2e4 c7c6 d2d4 d7d5 b1c3 d5e4 c3e4 c8f5 e4g3 f5g6 g1f3 b8d7",
            "d2d4 d7d5 c2c4 e7e6 b1c3 g8f6 c1g5 f8e7 e2e3 e8g8 g1f3 b8d7",
            "d2d4 d7d5 c2c4 c7c6 g1f3 g8f6 b1c3 d5c4 a2a4 c8f5 e2e3 e7e6 f1c4 f8b4",
            "d2d4 g8f6 c2c4 g7g6 b1c3 f8g7 e2e4 d7d6 g1f3 e8g8 f1e2 e7e5 e1g1 b8c6",
            "d2d4 g8f6 c2c4 e7e6 b1c3 f8b4 e2e3 e8g8 f1d3 d7d5 g1f3 c7c5",
            "c2c4 e7e5 b1c3 g8f6 g1f3 b8c6 g2g3 d7d5 c4d5 f6d5 f1g2 d5b6",
            "g1f3 d7d5 g2g3 g8f6 f1g2 e7e6 e1g1 f8e7 d2d3 e8g8"};

    /**
     * Book moves per position; a move on several lines is listed once per line, so it is chosen
     * more often.
     */
    private final HashMap<Long, List<Integer>> moves = new HashMap<>();
    private final Random random = new Random();

    public int maxPly;

    /**
     * Replays every line from the start position. A line stops at its first move that is not
     * legal. The board is left in the start position.
     */
    public void init() {
        moves.clear();
        for (String line : lines) {
            Board.loadPosition(SearchState.startFen);
            String[] texts = line.split(" ");
            for (int ply = 0; ply < texts.length; ply++) {
                int move = Move.parseMove(texts[ply]);
                if (!isLegal(move, ply)) {
                    break;
                }
                List<Integer> list = moves.get(Board.hashKey);
                if (list == null) {
                    list = new ArrayList<>();
                    moves.put(Board.hashKey, list);
                }
                list.add(move);
                Board.makeMove(move, ply);
            }
        }
        Board.loadPosition(SearchState.startFen);
    }

    /**
     * Returns a book move for the current Board position, or 0 when the position is not in the
     * book.
     */
    public int probe() {
        List<Integer> list = moves.get(Board.hashKey);
        if (list == null) {
            return 0;
        }
        return list.get(random.nextInt(list.size()));
    }

    private boolean isLegal(int move, int ply) {
        MoveList moveList = new MoveList();
        moveList.clear();
        moveList.generateAll();
        for (int i = 0; i < moveList.size(); i++) {
            if (moveList.pickNext() == move) {
                Board.makeMove(move, ply);
                boolean legal = !Board.isOpponentInCheck();
                Board.unmakeMove(move, ply);
                return legal;
            }
        }
        return false;
    }
}
