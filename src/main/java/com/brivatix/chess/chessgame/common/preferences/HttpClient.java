/*
 * Key-value wrapper that DialogHost uses for everything it keeps on the device. Each getter passes
 * its default to SharedPreferences, which returns it when the key is absent. Each put opens its
 * own editor and applies it, so later reads see the value at once while the disk write runs in the
 * background.
 */
package com.brivatix.chess.chessgame.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Local store for DialogHost, over the app's default SharedPreferences, which the settings screen
 * writes too. Each put is saved at once.
 */
public class HttpClient {

    private final SharedPreferences preferences;

    public HttpClient(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * DialogHost hands this store and editors from it to the rate-app and promotion records.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * A key already stored with another type makes the matching getter throw ClassCastException,
     * so each key must keep one type.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
