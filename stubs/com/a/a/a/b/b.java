// Stand-in for the chess-rules library's move-list parse error.
package com.a.a.a.b;

/**
 * Thrown when a move text holds a move that cannot be read or is not legal.
 */
public class b extends Exception {

    public b(String message) {
        super(message);
    }
}
