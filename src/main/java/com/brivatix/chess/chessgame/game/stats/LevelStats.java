/*
 * Immutable star count for one level, fixed at construction and serialized by the
 * preferences-backed stats repository.
 */
package com.brivatix.chess.chessgame.game.stats;

/**
 * The no-argument constructor gives 0 stars.
 */
public class LevelStats {

  private final int stars;

  public LevelStats() {
    stars = 0;
  }

  public LevelStats(int stars) {
    this.stars = stars;
  }

  public int getStars() {
    return stars;
  }
}
