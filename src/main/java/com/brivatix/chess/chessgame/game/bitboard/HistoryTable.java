/*
 * Keeps move-ordering data in static arrays that all callers share: a score for each piece type
 * and destination square, and two killer moves for each ply. recordCutoff updates both, and
 * getKiller and getHistory read them back for MoveList.
 */
package com.brivatix.chess.chessgame.game.bitboard;

public class HistoryTable {

    public static int maxHistory = 32768;

    private static int[][] historyScores = new int[6][64];
    private static int[][] killerMoves = new int[2][66];

    public static void clearAll() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 64; j++) {
                historyScores[i][j] = 0;
            }
        }
        for (int i = 0; i < 66; i++) {
            killerMoves[0][i] = 0;
            killerMoves[1][i] = 0;
        }
    }

    private static void ageScores() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 64; j++) {
                historyScores[i][j] /= 2;
            }
        }
    }

    public static void recordCutoff(int move, int depth, int ply) {
        if (Move.isForcing(move)) {
            return;
        }

        int piece;
        int src, dst;

        src = Move.fromSquare(move);
        dst = Move.toSquare(move);
        piece = Board.typeAt(src);

        // Only a new move pushes the old first killer into the second slot, so one move never
        // fills both slots.
        if (move != killerMoves[0][ply]) {
            killerMoves[1][ply] = killerMoves[0][ply];
            killerMoves[0][ply] = move;
        }

        // Adds depth squared; for example depth 5 adds 25. Once any score reaches maxHistory,
        // every score is halved.
        historyScores[piece][dst] += (depth * depth);

        if (historyScores[piece][dst] >= maxHistory) {
            ageScores();
        }
    }

    public static int getKiller(int index, int ply) {
        return killerMoves[index][ply];
    }

    public static int getHistory(int move) {
        int src, dst;
        int piece;

        src = Move.fromSquare(move);
        dst = Move.toSquare(move);

        piece = Board.typeAt(src);

        // The table has rows only for types 0 to 5, so type 6 returns -3 * 32768 = -98304 instead
        // of reading past the last row.
        if (piece == 0x06) {
            if (SearchState.verbose) {
                // error:
                System.out.println("Hist error");
                Board.printBoard();
                Move.printMove(move, true);
                SearchState.searchAborted = true;
            }
            return (maxHistory * -3);
        } else {
            return historyScores[piece][dst];
        }
    }
}
