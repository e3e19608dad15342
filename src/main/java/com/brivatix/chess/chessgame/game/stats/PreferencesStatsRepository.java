/*
 * Persists per-level stats in a private SharedPreferences file, storing each LevelStats as a
 * string under a key built from the level number. The injected serializer converts in both
 * directions, so reads and writes depend on it agreeing with itself.
 */
package com.brivatix.chess.chessgame.game.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivatix.chess.chessgame.game.serialization.Serializer;

public class PreferencesStatsRepository implements StatsRepository {

    private final SharedPreferences preferences;
    private final Serializer<LevelStats> cache;

    public PreferencesStatsRepository(Context context, Serializer<LevelStats> cache) {
        preferences = context.getSharedPreferences("game_stats_repository", Context.MODE_PRIVATE);
        this.cache = cache;
    }

    @Override
    public void saveStats(int level, LevelStats stats) {
        // Level 3 is stored under "level_3"; apply() updates the in-memory preferences at once and
        // writes to disk in the background.
        preferences.edit().putString("level_" + level, cache.serialize(stats)).apply();
    }

    @Override
    public LevelStats getStats(int level) {
        // A level never saved hands the empty default to the serializer, which decides what it
        // becomes.
        return cache.deserialize(preferences.getString("level_" + level, ""));
    }
}
