/*
 * Builds and transforms 64-bit sets of squares in which bit n is square n, with the file in the
 * low three bits and the rank in the high three, so rank1 is bits 0–7 and fileA is every eighth
 * bit from 0. One-step shifts mask the edge file first so nothing wraps to the other side, and the
 * ray and fill routines extend those steps with doubling shifts. rookAttacks and bishopAttacks
 * compute sliding attacks on demand from an occupancy set. Pawn, knight and king attacks are
 * precomputed by initTables into public arrays that the get methods read, and those getters return
 * empty sets until initTables has run.
 */
package com.brivatix.chess.chessgame.game.bitboard;

/**
 * Bitboards - Manipulation of 64-bit board representations
 */
public class Bitboards {
    private static long[] scratchA = new long[64];
    private static long[] scratchB = new long[64];
    private static long[] scratchC = new long[64];
    private static long[] scratchD = new long[64];

    /**
     * Each rank is eight consecutive bits, from rank1 at bits 0–7 to rank8 at bits 56–63.
     */
    public static final long rank1 = squaresOf4(0, 1, 2, 3) | squaresOf4(4, 5, 6, 7);
    public static final long rank2 = squaresOf4(8, 9, 10, 11) | squaresOf4(12, 13, 14, 15);
    public static final long rank3 = squaresOf4(16, 17, 18, 19) | squaresOf4(20, 21, 22, 23);
    public static final long rank4 = squaresOf4(24, 25, 26, 27) | squaresOf4(28, 29, 30, 31);
    public static final long rank5 = squaresOf4(32, 33, 34, 35) | squaresOf4(36, 37, 38, 39);
    public static final long rank6 = squaresOf4(40, 41, 42, 43) | squaresOf4(44, 45, 46, 47);
    public static final long rank7 = squaresOf4(48, 49, 50, 51) | squaresOf4(52, 53, 54, 55);
    public static final long rank8 = squaresOf4(56, 57, 58, 59) | squaresOf4(60, 61, 62, 63);

    /**
     * Each file takes every eighth bit, so fileA holds squares 0, 8, ..., 56 and fileH holds 7,
     * 15, ..., 63.
     */
    public static final long fileA = squaresOf4(0, 8, 16, 24) | squaresOf4(32, 40, 48, 56);
    public static final long fileB = squaresOf4(1, 9, 17, 25) | squaresOf4(33, 41, 49, 57);
    public static final long fileC = squaresOf4(2, 10, 18, 26) | squaresOf4(34, 42, 50, 58);
    public static final long fileD = squaresOf4(3, 11, 19, 27) | squaresOf4(35, 43, 51, 59);
    public static final long fileE = squaresOf4(4, 12, 20, 28) | squaresOf4(36, 44, 52, 60);
    public static final long fileF = squaresOf4(5, 13, 21, 29) | squaresOf4(37, 45, 53, 61);
    public static final long fileG = squaresOf4(6, 14, 22, 30) | squaresOf4(38, 46, 54, 62);
    public static final long fileH = squaresOf4(7, 15, 23, 31) | squaresOf4(39, 47, 55, 63);

    /**
     * Static fields initialize in textual order, so these masks must stay below fileA and fileH.
     * Every sideways and diagonal step uses them to drop bits that would otherwise wrap onto the
     * opposite edge.
     */
    public static final long notFileA = ~fileA;
    public static final long notFileH = ~fileH;

    /**
     * Filled by initTables and indexed [color][square]. Color 0 attacks toward higher indices and
     * color 1 toward lower ones.
     */
    public static long[][] pawnAttackTable = new long[2][64];
    public static long[] knightAttacks = new long[64];
    public static long[] kingAttacks = new long[64];

    public static long squaresOf2(int a, int b) {
        return squareBit(a) | squareBit(b);
    }

    public static long squaresOf4(int a, int b, int c, int d) {
        return squaresOf2(a, b) | squaresOf2(c, d);
    }

    /**
     * Moving toward lower indices, the fileA bits are cleared first so that square 8 cannot land
     * on square 7 of the rank below.
     */
    public static long shiftWest(long b) {
        return (b & notFileA) >>> 1;
    }

    public static long shiftEast(long b) {
        return (b & notFileH) << 1;
    }

    /**
     * Diagonal steps mask the file they leave from: a shift of 7 goes up one rank and one file
     * lower, so fileA must go. Bits pushed past square 63 fall off.
     */
    public static long shiftNorthWest(long b) {
        return (b & notFileA) << 7;
    }

    public static long shiftNorthEast(long b) {
        return (b & notFileH) << 9;
    }

    public static long shiftSouthWest(long b) {
        return (b & notFileA) >>> 9;
    }

    public static long shiftSouthEast(long b) {
        return (b & notFileH) >>> 7;
    }

    public static long whitePawnAttacks(long b) {
        return shiftNorthEast(b) | shiftNorthWest(b);
    }

    public static long blackPawnAttacks(long b) {
        return shiftSouthEast(b) | shiftSouthWest(b);
    }

    /**
     * Color 0 steps toward higher ranks and any other value toward lower ranks, both for attacks
     * and for single pushes.
     */
    public static long pawnAttacks(long b, int color) {
        return color == 0 ? whitePawnAttacks(b) : blackPawnAttacks(b);
    }

    public static long pawnPushes(long b, int color) {
        return color == 0 ? shiftNorth(b) : shiftSouth(b);
    }

    /**
     * Gives only the squares directly left and right on the same rank, never one beyond the board
     * edge, so square 0 gives just square 1.
     */
    public static long sideNeighbors(int square) {
        long b = squareBit(square);
        return shiftWest(b) | shiftEast(b);
    }

    public static long horizontalSpread(long b) {
        return shiftWest(b) | shiftEast(b);
    }

    /**
     * Gives every square strictly ahead of the set in the direction of color. Shifting one rank
     * before filling leaves the starting squares out, so square 12 with color 0 gives 20, 28, ...,
     * 60.
     */
    public static long fillByColor(long b, int color) {
        return color == 0 ? fillNorth(shiftNorth(b)) : fillSouth(shiftSouth(b));
    }

    /**
     * Each ray holds the origin and the empty squares beyond it, and one more shift adds the first
     * blocker, so occupied targets count as attacked. With origin 0 and bit 24 occupied, rayNorth
     * covers 0, 8 and 16, and the shift gives 8, 16 and 24. Each ray is paired with the shift that
     * moves in its own index direction; rayEast moves toward higher indices, like shiftEast.
     */
    public static long rookAttacks(long occupied, int square) {
        long b = squareBit(square);
        long empty = ~occupied;
        return shiftNorth(rayNorth(b, empty)) | shiftSouth(raySouth(b, empty)) 
             | shiftEast(rayEast(b, empty)) | shiftWest(rayWest(b, empty));
    }

    /**
     * Uses the same scheme as rookAttacks along the diagonals. On an empty board, square 0 gives
     * 9, 18, 27, 36, 45, 54 and 63.
     */
    public static long bishopAttacks(long occupied, int square) {
        long b = squareBit(square);
        long empty = ~occupied;
        return shiftNorthEast(rayNorthEast(b, empty)) | shiftSouthEast(raySouthEast(b, empty)) 
             | shiftNorthWest(rayNorthWest(b, empty)) | shiftSouthWest(raySouthWest(b, empty));
    }

    public static int bitCount(long b) {
        return Long.bitCount(b);
    }

    /**
     * An empty set gives 64, which is not a valid square.
     */
    public static int lowestBitIndex(long b) {
        return Long.numberOfTrailingZeros(b);
    }

    /**
     * Fills the three lookup tables from single-square bits.
     */
    public static void initTables() {
        for (int i = 0; i < 64; i++) {
            pawnAttackTable[0][i] = whitePawnAttacks(squareBit(i));
            pawnAttackTable[1][i] = blackPawnAttacks(squareBit(i));
        }
        for (int i = 0; i < 64; i++) {
            long b = squareBit(i);
            knightAttacks[i] = 0;
            // Each knight jump is two steps one way and one step the other. The masks inside each
            // step drop jumps that would leave the board, so square 0 gets only 10 and 17.
            knightAttacks[i] |= shiftEast(shiftNorth(shiftNorth(b)));
            knightAttacks[i] |= shiftWest(shiftNorth(shiftNorth(b)));
            knightAttacks[i] |= shiftEast(shiftSouth(shiftSouth(b)));
            knightAttacks[i] |= shiftWest(shiftSouth(shiftSouth(b)));
            knightAttacks[i] |= shiftNorth(shiftWest(shiftWest(b)));
            knightAttacks[i] |= shiftSouth(shiftWest(shiftWest(b)));
            knightAttacks[i] |= shiftNorth(shiftEast(shiftEast(b)));
            knightAttacks[i] |= shiftSouth(shiftEast(shiftEast(b)));
        }
        for (int i = 0; i < 64; i++) {
            scratchA[i] = 0;
            scratchB[i] = 0;
            scratchC[i] = 0;
            scratchD[i] = 0;
            // The king set is the 3×3 block around the square, the square itself included. A
            // horizontal spread is made first, then that row is copied one rank up and one rank
            // down, so square 0 gives 0, 1, 8 and 9.
            kingAttacks[i] = squareBit(i);
            kingAttacks[i] |= horizontalSpread(kingAttacks[i]);
            kingAttacks[i] |= shiftNorth(kingAttacks[i]) | shiftSouth(kingAttacks[i]);
        }
    }

    public static long getKnightAttacks(int square) {
        return knightAttacks[square];
    }

    public static long getKingAttacks(int square) {
        return kingAttacks[square];
    }

    public static long getPawnAttacks(int color, int square) {
        return pawnAttackTable[color][square];
    }

    /**
     * Java uses only the low six bits of a long shift count, so square must be in 0–63; a value of
     * 64 would give bit 0 again.
     */
    public static long squareBit(int square) {
        return (long) 1 << square;
    }

    /**
     * North and south steps need no file mask because a shift of 8 keeps the file. Bits pushed
     * past either end are lost.
     */
    public static long shiftNorth(long b) {
        return b << 8;
    }

    /**
     * Kogge-Stone fill. The ray is first extended through empty squares by 8. It is then extended
     * by 16 and by 32, with empty narrowed each time to squares whose intervening squares are also
     * empty. This covers up to seven steps in three shifts, keeps the origin and stops before the
     * first occupied square.
     */
    public static long raySouth(long b, long empty) {
        b |= (b >>> 8) & empty;
        empty &= empty >>> 8;
        b |= (b >>> 16) & empty;
        empty &= empty >>> 16;
        return b | ((b >>> 32) & empty);
    }

    public static long shiftSouth(long b) {
        return b >>> 8;
    }

    public static long rayNorth(long b, long empty) {
        b |= (b << 8) & empty;
        empty &= empty << 8;
        b |= (b << 16) & empty;
        empty &= empty << 16;
        return b | ((b << 32) & empty);
    }

    /**
     * Sideways and diagonal rays clear from empty the file a bit would wrap into before doubling,
     * so propagation stops at the board edge. rayEast moves toward higher indices and therefore
     * clears fileA.
     */
    public static long rayEast(long b, long empty) {
        empty &= notFileA;
        b |= (b << 1) & empty;
        empty &= empty << 1;
        b |= (b << 2) & empty;
        empty &= empty << 2;
        return b | ((b << 4) & empty);
    }

    public static long rayNorthEast(long b, long empty) {
        empty &= notFileA;
        b |= (b << 9) & empty;
        empty &= empty << 9;
        b |= (b << 18) & empty;
        empty &= empty << 18;
        return b | ((b << 36) & empty);
    }

    public static long raySouthEast(long b, long empty) {
        empty &= notFileA;
        b |= (b >>> 7) & empty;
        empty &= empty >>> 7;
        b |= (b >>> 14) & empty;
        empty &= empty >>> 14;
        return b | ((b >>> 28) & empty);
    }

    public static long rayWest(long b, long empty) {
        empty &= notFileH;
        b |= (b >>> 1) & empty;
        empty &= empty >>> 1;
        b |= (b >>> 2) & empty;
        empty &= empty >>> 2;
        return b | ((b >>> 4) & empty);
    }

    public static long raySouthWest(long b, long empty) {
        empty &= notFileH;
        b |= (b >>> 9) & empty;
        empty &= empty >>> 9;
        b |= (b >>> 18) & empty;
        empty &= empty >>> 18;
        return b | ((b >>> 36) & empty);
    }

    public static long rayNorthWest(long b, long empty) {
        empty &= notFileH;
        b |= (b << 7) & empty;
        empty &= empty << 7;
        b |= (b << 14) & empty;
        empty &= empty << 14;
        return b | ((b << 28) & empty);
    }

    public static boolean intersects(long a, long b) {
        return (a & b) != 0;
    }

    /**
     * Smears every bit upward through all the ranks above it in three doubling shifts, keeping the
     * original bits, so square 12 gives 12, 20, ..., 60.
     */
    public static long fillNorth(long b) {
        b |= b << 8;
        b |= b << 16;
        return b | b << 32;
    }

    public static long fillSouth(long b) {
        b |= b >>> 8;
        b |= b >>> 16;
        return b | b >>> 32;
    }
}
