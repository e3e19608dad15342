/*
 * Groups per-side values in two-element arrays that start at zero. hashKeys is computed once from
 * the starting kingSquares, so later changes to kingSquares do not update it.
 */
package com.brivatix.chess.chessgame.game.bitboard;

public class SearchParams {

    public int[] kingSquares = { 62, 6 };

    public long[] hashKeys = { Bitboards.squareBit(kingSquares[0]), Bitboards.squareBit(kingSquares[1])};

    public int[] whiteCounts = { 0, 0 };
    public int[] blackCounts = { 0, 0 };

    public int[] whiteScores = { 0, 0 };
    public int[] blackScores = { 0, 0 };

    public int[] whiteMobility = { 0, 0 };
    public int[] blackMobility = { 0, 0 };

    public int[] whiteKingSafety = { 0, 0 };
    public int[] blackKingSafety = { 0, 0 };
}
