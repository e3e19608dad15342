/*
 * Reads the app's remote settings from the Firebase Remote Config singleton. The constructor turns
 * developer mode off and installs the provider's defaults, so every getter returns a default value
 * before any fetch succeeds. fetchConfig fetches with a 24-hour cache expiration, activates the
 * fetched values on success and then hands this source to the listener. Each getter then reads one
 * fixed key from the active values.
 */
package com.brivatix.chess.chessgame.common.config;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

/**
 * Firebase Remote Config configuration source.
 */
public class FirebaseConfigSource implements ConfigSource {

    // Firebase remote config.
    private final FirebaseRemoteConfig firebaseConfig;


    //Constructs new FirebaseConfigSource.
    public FirebaseConfigSource(ConfigProvider configProvider) {
        // The singleton is shared app-wide, so settings and defaults set here apply to every other
        // user of it.
        firebaseConfig = FirebaseRemoteConfig.getInstance();

        // With developer mode off, Firebase may throttle fetches made too often.
        firebaseConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build());
        // These defaults answer any key until fetched values are activated, and afterwards any key
        // the remote side does not define.
        firebaseConfig.setDefaults(configProvider.getDefaults());
    }


    @Override
    public void fetchConfig(final ConfigListener listener) {
        // toIntervalSeconds(false) is 86400 seconds, so a cached fetch younger than a day may be
        // reused. Only a success listener is attached, so the listener is not called when the
        // fetch fails.
        firebaseConfig.fetch(toIntervalSeconds(false))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(final Void aVoid) {
                        // Activation must come before the callback, or the listener's getter calls
                        // would still see the old values.
                        firebaseConfig.activateFetched();
                        // The listener receives the outer source object, not the anonymous
                        // callback.
                        listener.onConfigFetched(FirebaseConfigSource.this);
                    }
                });
    }

    @Override
    public boolean isCrossDraughtsEnabled() {
        return firebaseConfig.getBoolean("cross_draughts_enabled");
    }

    @Override
    public long getCrossDraughtsInterval() {
        return firebaseConfig.getLong("cross_draughts_interval");
    }

    @Override
    public long getCrossDraughtsMaxCounter() {
        return firebaseConfig.getLong("cross_draughts_max_counter");
    }

    @Override
    public boolean isCrossSudokuEnabled() {
        return firebaseConfig.getBoolean("cross_sudoku_enabled");
    }

    @Override
    public long getCrossSudokuInterval() {
        return firebaseConfig.getLong("cross_sudoku_interval");
    }

    @Override
    public long getCrossSudokuMaxCounter() {
        return firebaseConfig.getLong("cross_sudoku_max_counter");
    }

    @Override
    public boolean isRemoveAdsEnabled() {
        return firebaseConfig.getBoolean("remove_ads_enabled");
    }

    @Override
    public boolean isRemoveAdsDialogEnabled() {
        return firebaseConfig.getBoolean("remove_ads_dialog_enabled");
    }

    @Override
    public long getRemoveAdsDialogInterval() {
        return firebaseConfig.getLong("remove_ads_dialog_interval");
    }

    @Override
    public long getRemoveAdsDialogMaxCounter() {
        return firebaseConfig.getLong("remove_ads_dialog_max_counter");
    }

    @Override
    public long getAdsIntervalTime() {
        return firebaseConfig.getLong("ads_interval_time");
    }

    @Override
    public long getRateAppFirstTimeInterval() {
        return firebaseConfig.getLong("rate_app_first_time_interval");
    }

    @Override
    public long getRateAppPromptInterval() {
        return firebaseConfig.getLong("rate_app_next_time_interval");
    }

    @Override
    public long getRateAppMaxShowCounter() {
        return firebaseConfig.getLong("rate_app_max_show_counter");
    }

    @Override
    public long getFreeHintsCount() {
        return firebaseConfig.getLong("free_hints_count");
    }

    @Override
    public long getMaxLevelDifficulty() {
        return firebaseConfig.getLong("max_level_difficulty");
    }

    @Override
    public long getHintLevel() {
        return firebaseConfig.getLong("hint_level");
    }

    @Override
    public String getChallengePack(long id) {
        // The key is built from the id, e.g. id 3 reads "challenge_pack_3".
        return firebaseConfig.getString("challenge_pack_" + id);
    }

    @Override
    public boolean isShakeHintAnimationEnabled() {
        return firebaseConfig.getBoolean("shake_hint_animation_enabled");
    }

    @Override
    public long getShakeHintAnimationDelayInSec() {
        return firebaseConfig.getLong("shake_hint_animation_delay_in_sec");
    }

    @Override
    public long getShakeHintAnimationRepeatCount() {
        return firebaseConfig.getLong("shake_hint_animation_repeat_count");
    }

    // Cache expiration for fetching: none in debug mode, otherwise 24 hours.
    private long toIntervalSeconds(final boolean debug) {
        // 24 hours converts to 24 × 3600 = 86400 seconds. A debug value of true would give 0.
        return debug ? 0L : TimeUnit.HOURS.toSeconds(24L);
    }
}
