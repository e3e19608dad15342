/*
 * Fills two 64-by-64 tables for every pair of squares: 14 minus the files-plus-ranks distance, and
 * the larger of the two distances. Squares 7 files and 7 ranks apart give 0 and 7. Both tables
 * hold zeros until compute runs.
 */
package com.brivatix.chess.chessgame.game.bitboard;

public class DistanceTable {

    public int[][] penalty;
    public int[][] chebyshevDistance;

    public DistanceTable() {
        penalty = new int[64][64];
        chebyshevDistance = new int[64][64];
    }

    public void compute() {
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                int dx = Math.abs(SquareIndex.fileOf(x) - SquareIndex.fileOf(y));
                int dy = Math.abs(SquareIndex.rankOf(x) - SquareIndex.rankOf(y));
                int d = dx + dy;

                penalty[x][y] = 14 - d;
                chebyshevDistance[x][y] = Math.max(dx, dy);
            }
        }
    }
}
