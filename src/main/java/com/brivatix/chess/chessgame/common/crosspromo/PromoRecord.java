/*
 * Persists one promotion's version, last-shown time and show count in SharedPreferences as a
 * single underscore-joined string under its key. The constructor loads that string; on first use
 * it stamps the current time and saves it. recordShown and setVersion then update fields and save
 * through the caller's editor.
 */
package com.brivatix.chess.chessgame.common.crosspromo;

import android.content.SharedPreferences;

import java.util.Locale;

abstract class PromoRecord {
    private final String key;

    private int version;
    private long lastShownTime;
    private long showCount;

    PromoRecord(String key, SharedPreferences preferences) {
        this.key = key;

        String defaultValue = defaultValue();
        load(preferences, defaultValue);

        // A zero time means nothing was stored; e.g. empty preferences load 0_0_0, then the time
        // becomes now and is written back.
        if (lastShownTime == 0) {
            lastShownTime = System.currentTimeMillis();
            save(preferences.edit());
        }
    }

    public void save(SharedPreferences.Editor editor) {
        String serialized = serialize();
        // apply updates the preferences in memory at once and writes to disk in the background.
        editor.putString(key, serialized)
                .apply();
    }

    private void load(SharedPreferences preferences, String defaultValue) {
        String value = preferences.getString(key, defaultValue);

        String[] split = value.split("_");

        int i = 0;
        version = Integer.parseInt(split[i++]);
        lastShownTime = Long.parseLong(split[i++]);
        showCount = Integer.parseInt(split[i++]);
    }

    private String defaultValue() {
        // Locale.ENGLISH keeps the digits ASCII, so load can parse the value on any device locale.
        return String.format(Locale.ENGLISH, "%d_%d_%d",
                0, 0, 0);
    }

    private String serialize() {
        return String.format(Locale.ENGLISH, "%d_%d_%d",
                version, lastShownTime, showCount);
    }

    public long getLastShownTime() {
        return lastShownTime;
    }

    public int getVersion() {
        return version;
    }

    public long getShowCount() {
        return showCount;
    }

    public void recordShown(SharedPreferences.Editor editor) {
        ++showCount;
        lastShownTime = System.currentTimeMillis();
        save(editor);
    }

    public void setVersion(int version, SharedPreferences.Editor editor) {
        this.version = version;
        save(editor);
    }
}
