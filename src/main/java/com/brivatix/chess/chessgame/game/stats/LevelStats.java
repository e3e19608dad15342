package com.brivatix.chess.chessgame.game.stats;

/**
 * The no-argument constructor gives level 0.
 */
public class LevelStats {

  private final int level;

  public LevelStats() {
    level = 0;
  }

  public LevelStats(int level) {
    this.level = level;
  }

  public int getLevel() {
    return level;
  }
}
