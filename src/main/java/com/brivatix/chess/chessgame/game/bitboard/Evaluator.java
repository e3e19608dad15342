package com.brivatix.chess.chessgame.game.bitboard;

/**
 * Evaluator - Static evaluation of the global Board from the side to move: material, piece-square
 * tables (king tapered from middlegame to endgame), doubled and passed pawns, rooks on open
 * files, the pawn shelter of a castled king and driving a bare king to the edge. The level
 * weakens it through SearchState: positionalPercent is the share of the positional terms applied
 * and evalNoise / 16 the width in centipawns of a noise fixed per position and seeded from randomSeed
 * (level 1: 100, level 9 and the full-strength levels 0 and 10: none).
 */
public class Evaluator {
    private final int[] material = new int[6];
    /**
     * Bonus per piece index and square from white's side; index 6 is the king in the endgame.
     */
    private final int[][] placement = new int[7][64];
    /**
     * 0 in the corners up to 6 on d4, e4, d5 and e5.
     */
    private final int[] centre = new int[64];
    private final int[] passedBonus = {0, 5, 10, 20, 35, 60, 100, 0};
    private final DistanceTable distance = new DistanceTable();

    public void initMaterial() {
        final int[] values = {100, 320, 330, 500, 900, 0};
        System.arraycopy(values, 0, material, 0, 6);
    }

    public void initArrays() {
        final int[] kingFile = {15, 25, 5, -10};
        distance.compute();
        for (int sq = 0; sq < 64; sq++) {
            int rank = SquareIndex.rankOf(sq);
            // 0 on the a and h files up to 3 on the d and e files
            int file = Math.min(SquareIndex.fileOf(sq), 7 - SquareIndex.fileOf(sq));
            centre[sq] = Math.max(Math.max(distance.penalty[sq][27], distance.penalty[sq][28]),
                    Math.max(distance.penalty[sq][35], distance.penalty[sq][36])) - 8;
            placement[0][sq] = rank == 0 || rank == 7 ? 0 : (rank - 1) * 4 * file;
            placement[1][sq] = 10 * centre[sq] - 30;
            placement[2][sq] = 4 * centre[sq] - 12;
            placement[3][sq] = (rank == 6 ? 20 : 0) + (file == 3 ? 5 : 0);
            placement[4][sq] = 2 * centre[sq] - 6;
            placement[5][sq] = kingFile[file] - 25 * rank;
            placement[6][sq] = 8 * centre[sq] - 24;
        }
    }

    /**
     * params collects the middlegame [0] and endgame [1] positional sums of each side.
     */
    public int evaluate(SearchParams params) {
        int score = 0;
        int phase = 0;
        long pawns = Board.bitboardOf(0, 0) | Board.bitboardOf(1, 0);
        for (int side = 0; side < 2; side++) {
            int[] sums = side == 0 ? params.whiteScores : params.blackScores;
            int sign = side == 0 ? 1 : -1;
            for (int piece = 0; piece < 6; piece++) {
                score += sign * material[piece] * Board.countOf(side, piece);
                long pieces = Board.bitboardOf(side, piece);
                while (pieces != 0) {
                    int sq = Bitboards.lowestBitIndex(pieces);
                    int own = side == 0 ? sq : SquareIndex.flip(sq);
                    long bit = Bitboards.squareBit(sq);
                    long front = Bitboards.fillByColor(bit, side);
                    sums[0] += placement[piece][own];
                    sums[1] += placement[piece == 5 ? 6 : piece][own];
                    if (piece == 0 && (front & Board.bitboardOf(side, 0)) != 0) {
                        sums[0] -= 10;
                        sums[1] -= 20;
                    }
                    if (piece == 0 && ((front | Bitboards.fillByColor(Bitboards.sideNeighbors(sq), side)) & Board.bitboardOf(side ^ 1, 0)) == 0) {
                        sums[0] += passedBonus[SquareIndex.rankOf(own)] / 2;
                        sums[1] += passedBonus[SquareIndex.rankOf(own)];
                    }
                    if (piece == 3 && ((front | Bitboards.fillByColor(bit, side ^ 1)) & pawns) == 0) {
                        sums[0] += 15;
                        sums[1] += 15;
                    }
                    // A king on its first rank away from the d and e files counts the own pawns in front
                    if (piece == 5 && placement[5][own] > 0) {
                        sums[0] += 15 * Bitboards.bitCount(Bitboards.pawnPushes(bit | Bitboards.sideNeighbors(sq), side) & Board.bitboardOf(side, 0));
                    }
                    pieces &= pieces - 1;
                }
            }
            if (Board.countOf(side, 2) >= 2) {
                sums[0] += 30;
                sums[1] += 30;
            }
            phase += Board.countOf(side, 1) + Board.countOf(side, 2) + 2 * Board.countOf(side, 3) + 4 * Board.countOf(side, 4);
            // Against a bare king: bring the own king close and the other king to the edge
            if (Board.sideCount(side ^ 1) == 0 && Board.sideCount(side) > 0) {
                sums[1] += 4 * distance.penalty[Board.kingSquares[0]][Board.kingSquares[1]] + 10 * (6 - centre[Board.kingSquares[side ^ 1]]);
            }
        }
        phase = Math.min(phase, 24);
        int positional = ((params.whiteScores[0] - params.blackScores[0]) * phase
                + (params.whiteScores[1] - params.blackScores[1]) * (24 - phase)) / 24;
        score += positional * SearchState.positionalPercent / 100;
        if (SearchState.evalNoise > 0) {
            long h = (Board.hashKey ^ SearchState.randomSeed) * 0x9E3779B97F4A7C15L;
            int width = SearchState.evalNoise / 16;
            score += (int) ((h >>> 33) % (width + 1)) - width / 2;
        }
        return Board.sideToMove == 0 ? score : -score;
    }
}
