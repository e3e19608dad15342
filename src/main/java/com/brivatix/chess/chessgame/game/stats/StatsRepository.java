/*
 * Saves and loads LevelStats keyed by an integer level number.
 */
package com.brivatix.chess.chessgame.game.stats;

public interface StatsRepository {

  void saveStats(int level, LevelStats stats);

  LevelStats getStats(int id);
}
