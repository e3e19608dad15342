package com.brivatix.chess.chessgame.game.save;

import com.brivatix.chess.chessgame.game.player.Side;

/**
 * Immutable record of one saved game, passed to and from the serializer.
 */
public class SavedGame {
    private final String fen;
    private final String blackName;
    private final int difficulty;
    private final Side side;
    private final String whiteName;
    private final long time;
    private final int moveCount;
    private final int score;

    /**
     * Arguments map by position: savedFen is stored as whiteName and name as blackName.
     */
    public SavedGame(String savedFen, String name, String fen, int difficulty, Side side, long time, int moveCount, int score) {
        this.whiteName = savedFen;
        this.fen = fen;
        this.blackName = name;
        this.difficulty = difficulty;
        this.side = side;
        this.time = time;
        this.moveCount = moveCount;
        this.score = score;
    }

    public String getBlackName() {
        return blackName;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public Side getSide() {
        return side;
    }

    public String getWhiteName() {
        return whiteName;
    }

    public String getFen() {
        return fen;
    }

    public long getTime() {
        return time;
    }

    public int getMoveCount() {
        return moveCount;
    }

    public int getScore() {
        return score;
    }

    @Override
    public String toString() {
        // Keeps Object's identity-based text, so no field values appear in it.
        return super.toString();
    }
}
