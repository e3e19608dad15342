package com.brivatix.chess.chessgame.game.challengepacks.model;

import com.brivatix.chess.chessgame.common.adapter.HasStableId;
import com.brivatix.chess.chessgame.game.player.Side;

/**
 * One challenge in a pack. id and lastPlayed are fixed, while the remaining fields change through
 * package-private setters.
 */
public class Challenge implements HasStableId {

    private final long id;
    private final long lastPlayed;
    private String title;
    private int score;
    private boolean completed;
    private Side difficulty;
    private int attempts;
    private int progress;

    /**
     * title must not be null: equals and hashCode call methods on it.
     */
    public Challenge(long id, long lastPlayed, String title,
                     int score, boolean completed,
                     Side difficulty, int attempts, int progress) {
        this.id = id;
        this.lastPlayed = lastPlayed;
        this.title = title;
        this.score = score;
        this.completed = completed;
        this.difficulty = difficulty;
        this.attempts = attempts;
        this.progress = progress;
    }

    @Override
    public long getStableId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getScore() {
        return score;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public Side getDifficulty() {
        return difficulty;
    }

    public int getAttempts() {
        return attempts;
    }

    public int getProgress() {
        return progress;
    }

    void setTitle(String newTitle) {
        title = newTitle;
    }

    void setDifficulty(Side newDifficulty) {
        difficulty = newDifficulty;
    }

    void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Keeps the best score. With a stored score of 2, updateScore(1) leaves 2 and updateScore(3)
     * sets 3.
     */
    void updateScore(int score) {
        if (this.score < score) this.score = score;
    }

    void markCompleted() {
        completed = true;
    }

    /**
     * Equality uses id, lastPlayed, score, completed and title. Difficulty, attempts and progress
     * are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Challenge challenge = (Challenge) o;

        if (id != challenge.id) return false;
        if (lastPlayed != challenge.lastPlayed) return false;
        if (score != challenge.score) return false;
        if (completed != challenge.completed) return false;
        return title.equals(challenge.title);
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (lastPlayed ^ (lastPlayed >>> 32));
        result = 31 * result + score;
        result = 31 * result + (completed ? 1 : 0);
        return result;
    }
}
