// Stand-in for the remote config SDK: serves the defaults the app sets; a fetch succeeds at once without a server.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Config values by key: the app's defaults, converted to each getter's type. A missing key gives
 * "", 0 or false.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Takes the settings; without a server they change nothing. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Replaces the default values. */
    public void setDefaults(Map<String, Object> defaults) {
        this.defaults = new HashMap<>(defaults);
    }

    /** Fetches values; without a server nothing new arrives, and the fetch succeeds at once. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<>(null);
    }

    /** Activates fetched values; there are none, so false. */
    public boolean activateFetched() {
        return false;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key).trim());
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException notNumber) {
            return 0L;
        }
    }

    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
