/*
 * Immutable value holding what is needed to rebuild a game: start and current FEN, moves played,
 * difficulty, side, elapsed time, and undo and hint counts. Every field is final and set once in
 * the constructor.
 */
package com.brivatix.chess.chessgame.game.save;

import com.brivatix.chess.chessgame.game.player.Side;

public class SavedGame {
    private final String fen;
    private final String moves;
    private final int difficulty;
    private final Side side;
    private final String startFen;
    private final long time;
    private final int undoCount;
    private final int hintCount;

    /**
     * startFen is the position the game started from and moves the moves played since, as one
     * string.
     */
    public SavedGame(String startFen, String moves, String fen, int difficulty, Side side, long time, int undoCount, int hintCount) {
        // Parameter order is startFen, moves, fen, then difficulty, side, time, undoCount and
        // hintCount. startFen, moves and fen are all Strings, so passing them in the wrong order
        // still compiles.
        this.startFen = startFen;
        this.fen = fen;
        this.moves = moves;
        this.difficulty = difficulty;
        this.side = side;
        this.time = time;
        this.undoCount = undoCount;
        this.hintCount = hintCount;
    }

    public String getMoves() {
        return moves;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public Side getSide() {
        return side;
    }

    public String getStartFen() {
        return startFen;
    }

    public String getFen() {
        return fen;
    }

    public long getTime() {
        return time;
    }

    public int getUndoCount() {
        return undoCount;
    }

    public int getHintCount() {
        return hintCount;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
