/*
 * Measures wall time for the search: start records System.nanoTime in shared static state, and
 * elapsedMillis returns whole milliseconds since the last start.
 */
package com.brivatix.chess.chessgame.game.bitboard;

/**
 * Clock - Timing for search time controls
 */
public class Clock {
    private static long startTime;
    private static long endTime;

    public static void start() {
        startTime = System.nanoTime();
    }

    public static long elapsedMillis() {
        endTime = System.nanoTime();
        return (endTime - startTime) / 1000000;
    }
}
