/*
 * Six static arrays, each allocated with SIZE (4096) entries when the class loads, so assigning
 * SIZE later does not resize them.
 */
package com.brivatix.chess.chessgame.game.bitboard;

public class SearchStacks {
    public static int SIZE = 4096;

    public static long[] keyStack = new long[SIZE];
    public static int[] moveStack = new int[SIZE];
    public static int[] capturedStack = new int[SIZE];
    public static int[] castlingStack = new int[SIZE];
    public static int[] reversibleStack = new int[SIZE];
    public static int[] enPassantStack = new int[SIZE];
}
