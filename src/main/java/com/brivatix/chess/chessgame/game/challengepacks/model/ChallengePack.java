/*
 * Groups challenges into a pack with a category, tracks whether the pack is unlocked and
 * completed, and drives per-challenge progress. Recording a result unlocks the next challenge in
 * list order and marks the pack completed after the last one. The next-challenge lookups return
 * the first challenge in list order whose id is larger than the one given.
 */
package com.brivatix.chess.chessgame.game.challengepacks.model;

import com.brivatix.chess.chessgame.common.adapter.HasStableId;

import java.util.ArrayList;
import java.util.List;

public class ChallengePack implements HasStableId {

    private final long id;
    private final long categoryId;
    private final List<Challenge> challenges;
    private boolean completed;
    private boolean unlocked;

    public ChallengePack(long id, long categoryId, List<Challenge> challenges,
                         boolean completed, boolean unlocked) {
        this.id = id;
        this.categoryId = categoryId;
        // Copies the incoming list, so later changes the caller makes to it do not reach this
        // pack; the Challenge objects themselves are shared.
        this.challenges = new ArrayList<>(challenges);
        this.completed = completed;
        this.unlocked = unlocked;
    }

    @Override
    public long getStableId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /**
     * Returns the internal list itself, so changes made to it change the pack.
     */
    public List<Challenge> getChallenges() {
        return challenges;
    }

    public Challenge getChallenge(long id) {
        for (Challenge challenge : challenges) {
            if (challenge.getStableId() == id) {
                return challenge;
            }
        }
        throw new IllegalArgumentException(
                "Challenge with id = " + id + " does not exist in this pack");
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        // Also unlocks the first challenge, so opening a pack makes that challenge playable;
        // get(0) throws IndexOutOfBoundsException on a pack with no challenges.
        unlockFirstChallenge();
    }

    private void unlockFirstChallenge() {
        challenges.get(0).unlock();
    }

    /**
     * With challenge ids 10, 11, 12, recording 11 unlocks 11 and 12 and keeps the higher score;
     * recording 12 finds no next index and sets completed, which stays true from then on. The loop
     * does not stop at a match, so every challenge with that id is updated.
     */
    public void recordResult(long challengeId, int score) {
        for (int i = 0; i < challenges.size(); i++) {
            if (challenges.get(i).getStableId() == challengeId) {
                challenges.get(i).unlock();
                challenges.get(i).updateScore(score);
                int nextIndex = i + 1;
                if (nextIndex < challenges.size()) {
                    challenges.get(nextIndex).unlock();
                } else {
                    completed = true;
                }
            }
        }
    }

    public boolean hasNextChallenge(long id) {
        for (Challenge challenge : challenges) {
            // With ids 10, 11, 12, id 11 gives true and id 12 gives false; the first match in list
            // order is used, not the smallest larger id.
            if (challenge.getStableId() > id) {
                return true;
            }
        }
        return false;
    }

    public Challenge getNextChallenge(long id) {
        for (Challenge challenge : challenges) {
            if (challenge.getStableId() > id) {
                return challenge;
            }
        }
        throw new IllegalArgumentException(
                "Cannot find next challenge for id = " + id
                        + ", use hasNextChallenge method first");
    }

    /**
     * Matches challenges by position, not id, and does nothing if the sizes differ. Score and
     * unlock state are kept, so config-sourced fields refresh without losing the player's results.
     */
    public void updateChallenges(List<Challenge> newChallenges) {
        int size = challenges.size();
        if (size != newChallenges.size()) return;
        for (int i = 0; i < size; i++) {
            Challenge newChallenge = newChallenges.get(i);
            challenges.get(i).setFen(newChallenge.getFen());
            challenges.get(i).setPlayerSide(newChallenge.getPlayerSide());
            challenges.get(i).setLevel(newChallenge.getLevel());
            challenges.get(i).setSolutionMoveCount(newChallenge.getSolutionMoveCount());
        }
    }

    public int getTotalScore() {
        int score = 0;
        for (Challenge challenge : challenges) {
            score += challenge.getScore();
        }
        return score;
    }

    public int getMaxScore() {
        // Allows three points per challenge, so a pack of five challenges gives 15.
        return challenges.size() * 3;
    }
}
