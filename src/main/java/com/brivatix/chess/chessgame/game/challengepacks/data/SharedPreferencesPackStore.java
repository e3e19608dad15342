/*
 * Keeps serialized packs in a private SharedPreferences file, keyed by the pack id's decimal
 * string.
 */
package com.brivatix.chess.chessgame.game.challengepacks.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesPackStore implements PackStringStore {

    private final SharedPreferences preferences;

    public SharedPreferencesPackStore(Context context) {
        preferences = context.getSharedPreferences("app_challenges_repository",
                Context.MODE_PRIVATE);
    }

    @Override
    public String load(long id) {
        // An absent key yields an empty string, which the repository treats as a pack that was
        // never saved.
        return preferences.getString(String.valueOf(id), "");
    }

    @Override
    public void save(long id, String packString) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // load right after a save sees the new string.
        preferences.edit()
                .putString(String.valueOf(id), packString)
                .apply();
    }
}
