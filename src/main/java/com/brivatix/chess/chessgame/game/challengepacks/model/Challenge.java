/*
 * Holds one challenge's board position, side to play, level, solution length, best score and lock
 * state; the two ids stay fixed, while ChallengePack refreshes the other fields when results are
 * recorded or default data is merged.
 */
package com.brivatix.chess.chessgame.game.challengepacks.model;

import com.brivatix.chess.chessgame.common.adapter.HasStableId;
import com.brivatix.chess.chessgame.game.player.Side;

/**
 * One challenge in a pack. id and packId are fixed, while the remaining fields change through
 * package-private setters.
 */
public class Challenge implements HasStableId {

    private final long id;
    private final long packId;
    private String fen;
    /**
     * Best score reached so far; updateScore never lowers it.
     */
    private int score;
    private boolean unlocked;
    private Side playerSide;
    private int level;
    private int solutionMoveCount;

    /**
     * fen must not be null: equals and hashCode call methods on it.
     */
    public Challenge(long id, long packId, String fen,
                     int score, boolean unlocked,
                     Side playerSide, int level, int solutionMoveCount) {
        this.id = id;
        this.packId = packId;
        this.fen = fen;
        this.score = score;
        this.unlocked = unlocked;
        this.playerSide = playerSide;
        this.level = level;
        this.solutionMoveCount = solutionMoveCount;
    }

    @Override
    public long getStableId() {
        return id;
    }

    public String getFen() {
        return fen;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public int getScore() {
        return score;
    }

    public long getPackId() {
        return packId;
    }

    public Side getPlayerSide() {
        return playerSide;
    }

    public int getLevel() {
        return level;
    }

    public int getSolutionMoveCount() {
        return solutionMoveCount;
    }

    void setFen(String newFen) {
        fen = newFen;
    }

    void setPlayerSide(Side newPlayerSide) {
        playerSide = newPlayerSide;
    }

    void setLevel(int level) {
        this.level = level;
    }

    void setSolutionMoveCount(int solutionMoveCount) {
        this.solutionMoveCount = solutionMoveCount;
    }

    /**
     * Keeps the higher of the stored and new score: with 2 stored, 1 leaves 2 and 3 replaces it.
     */
    void updateScore(int score) {
        if (this.score < score) this.score = score;
    }

    /**
     * Challenge offers no way to lock itself again once unlocked.
     */
    void unlock() {
        unlocked = true;
    }

    /**
     * Equality uses id, packId, score, unlocked and fen. playerSide, level and solutionMoveCount
     * are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Challenge challenge = (Challenge) o;

        if (id != challenge.id) return false;
        if (packId != challenge.packId) return false;
        if (score != challenge.score) return false;
        if (unlocked != challenge.unlocked) return false;
        return fen.equals(challenge.fen);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal challenges hash equally;
        // changing score, unlock state or fen changes the hash, which matters for any hashed
        // collection holding a challenge.
        int result = fen.hashCode();
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, as Long.hashCode
        // does.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (packId ^ (packId >>> 32));
        result = 31 * result + score;
        result = 31 * result + (unlocked ? 1 : 0);
        return result;
    }
}
