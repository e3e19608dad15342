/*
 * Holds search and game-history state as statics shared by the whole bitboard engine. pushHistory
 * stores the current board hash at historyCount, and isRepetition scans the stored hashes for a
 * match with it.
 */
package com.brivatix.chess.chessgame.game.bitboard;

public class SearchState {

    public static String startFen = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq -";

    public static boolean inCheck;
    public static boolean verbose = true;
    public static boolean searchAborted = true;

    public static long nodeCount;

    /* number of position hashes stored in hashHistory */
    public static int historyCount;
    /**
     * Holds 1024 hashes, and historyCount marks the next free slot.
     */
    private static long[] hashHistory = new long[1024];

    /* when false, the opening book is not probed */
    public static boolean bookEnabled = true;

    public static int evalNoise = 0;

    public static int nodeLimit = 0;

    public static int positionalPercent = 100;

    public static long randomSeed = 0;

    public static void resetSearch() {
        inCheck = false;
        nodeCount = 0;
        // nodeLimit is zeroed here as well, so any limit set before this call is cleared.
        nodeLimit = 0;
    }

    public static void resetHistory() {
        historyCount = 0;
    }

    public static void pushHistory() {
        hashHistory[historyCount] = Board.hashKey;
        historyCount++;
    }

    /**
     * A linear scan over the stored hashes. It also matches a hash pushed earlier for the current
     * position itself.
     */
    public static boolean isRepetition() {
        for (int i = 0; i < historyCount; i++) {
            if (hashHistory[i] == Board.hashKey) {
                return true;
            }
        }
        return false;
    }
}
