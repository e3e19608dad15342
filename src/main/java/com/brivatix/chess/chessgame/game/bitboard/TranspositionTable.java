package com.brivatix.chess.chessgame.game.bitboard;

import java.util.Random;

/**
 * TranspositionTable - Zobrist hashing and transposition table
 */
public class TranspositionTable {
    public static long[][][] zobristPieces = new long[2][6][64];
    public static long zobristSide = 99999999999999L;
    public static long[] zobristCastle = new long[16];
    public static long[] zobristEnPassant = new long[8];

    /**
     * 131072 slots; one entry is the same index across the five parallel arrays.
     */
    public static int size = 1 << 17; // 128K
    public static long[] keys = new long[size];
    public static int[] moves = new int[size];
    public static int[] depths = new int[size];
    public static int[] scores = new int[size];
    public static int[] flags = new int[size];

    public static void clear() {
        for (int i = 0; i < size; i++) {
            keys[i] = 0;
            moves[i] = 0;
            depths[i] = 0;
            scores[i] = 0;
            flags[i] = 0;
        }
    }

    public static void store(int depth, int move, int score, int flag, int ply) {
        // This uses the same slot computation as the probe in Searcher, and the two must agree. An
        // entry with a different key in the slot is always overwritten.
        // Mate scores are stored as the distance from this node, the probe's ply shift reversed.
        if (score > 29999) {
            score += ply;
        }
        if (score < -29999) {
            score -= ply;
        }
        int idx = (int) (Board.hashKey % size);
        if (idx < 0) {
            idx = -idx;
        }
        // Keep a deeper entry; at equal depth keep a stored move over an entry without one
        if (keys[idx] == Board.hashKey && depths[idx] > depth) {
            return;
        }
        // The only write skipped here is a same-key, same-depth entry whose stored move would be
        // replaced by 0.
        if (keys[idx] != Board.hashKey || depths[idx] != depth || moves[idx] == 0 || move != 0) {
            keys[idx] = Board.hashKey;
            moves[idx] = move;
            scores[idx] = score;
            flags[idx] = flag;
            depths[idx] = depth;
        }
    }

    public static void initZobrist() {
        Random rnd = new Random();
        // A fixed seed gives the same keys on every run, so hash keys are reproducible.
        rnd.setSeed(1337L);
        for (int color = 0; color < 2; color++) {
            for (int pieceClass = 0; pieceClass < 6; pieceClass++) {
                for (int sq = 0; sq < 64; sq++) {
                    zobristPieces[color][pieceClass][sq] = rnd.nextLong();
                }
            }
        }
        for (int i = 0; i < 16; i++) {
            zobristCastle[i] = rnd.nextLong();
        }
        for (int i = 0; i < 8; i++) {
            zobristEnPassant[i] = rnd.nextLong();
        }
    }

    public static long computeKey() {
        long key = 0;
        for (int sq = 0; sq < 64; sq++) {
            // 12 marks an empty square.
            if (Board.pieceAt[sq] != 12) {
                key ^= zobristPieces[Board.colorAt(sq)][Board.typeAt(sq)][sq];
            }
        }
        // castlingRights indexes the 16 castle keys, so it must stay within 0..15.
        key ^= zobristCastle[Board.castlingRights];
        // 64 marks no en passant square. The file key is added only when the reversed pawn attack
        // from that square meets Board.bitboardOf(sideToMove, 0); otherwise the en passant square
        // leaves the key unchanged.
        if (Board.enPassantSquare != 64) {
            long epMask = Bitboards.getPawnAttacks(1 ^ Board.sideToMove, Board.enPassantSquare)
                    & Board.bitboardOf(Board.sideToMove, 0);
            if (epMask != 0) {
                key ^= zobristEnPassant[SquareIndex.fileOf(Board.enPassantSquare)];
            }
        }
        if (Board.sideToMove == 1) {
            key ^= zobristSide;
        }
        return key;
    }
}
