// Stand-in for the remote config SDK's settings.
package com.google.firebase.remoteconfig;

/**
 * Remote config settings (developer mode); without a server they change nothing.
 */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    /** Builds settings. */
    public static class Builder {

        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
