/*
 * Stores one serialized SavedGame per subclass in a private SharedPreferences file named by
 * getPrefsName. save, load, hasSave and clear all use a single key, so each save replaces the
 * previous one.
 */
package com.brivatix.chess.chessgame.game.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.game.player.Side;
import com.brivatix.chess.chessgame.game.serialization.Serializer;

public abstract class SaveRepository implements SaveStore {
    private final SharedPreferences prefs;
    private final Serializer<SavedGame> serializer;
    private final AnalyticsLogger logger;

    SaveRepository(Context context, Serializer<SavedGame> serializer, AnalyticsLogger logger) {
        // getPrefsName is called here, before any subclass field is set, so implementations must
        // return a value that does not depend on their own fields.
        prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        this.serializer = serializer;
        this.logger = logger;
    }

    @Override
    public void save(SavedGame game) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value for a following load or hasSave.
        prefs.edit().putString("keyGameSave", serializer.serialize(game)).apply();
    }

    @Override
    public SavedGame load() {
        String serialized = prefs.getString("keyGameSave", "");
        // With no save, log it and return the standard start position: difficulty 1, WHITE, zero
        // time, undo count and hint count.
        if (serialized.isEmpty()) {
            logger.logContinueEmptyGame();
            return new SavedGame("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1", "",
                    "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1", 1, Side.WHITE, 0, 0, 0);
        }
        return serializer.deserialize(serialized);
    }

    @Override
    public boolean hasSave() {
        // Checks only that the key is present; load still returns the start position when the
        // stored string is empty.
        return prefs.contains("keyGameSave");
    }

    @Override
    public void clear() {
        prefs.edit().remove("keyGameSave").apply();
    }

    abstract String getPrefsName();
}
