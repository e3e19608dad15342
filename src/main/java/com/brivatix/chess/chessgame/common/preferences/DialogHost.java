package com.brivatix.chess.chessgame.common.preferences;

import com.brivatix.chess.chessgame.common.config.ConfigListener;
import com.brivatix.chess.chessgame.common.config.ConfigSource;
import com.brivatix.chess.chessgame.common.crosspromo.ConfiguredPromoRecord;
import com.brivatix.chess.chessgame.game.BoardTheme;

/**
 * The app's lasting state and settings. Counters, times and choices are kept in the local store;
 * limits and intervals are read from the remote config at call time.
 */
public class DialogHost {

    private static final String DRAUGHTS = "rb.checkers.damas";
    private static final String SUDOKU = "brivatix.free.sudoku";
    // Rate-app state, last shown time and show count, kept as one record like a promotion's.
    private static final String RATE_APP = "rate_app_state";

    private final HttpClient store;
    private final ConfigSource config;

    public DialogHost(HttpClient store, ConfigSource config) {
        this.store = store;
        this.config = config;
        // The first load of a record stamps the current time, so the first rate-app and
        // cross-promotion delays count from the first run.
        record(RATE_APP);
        record(DRAUGHTS);
        record(SUDOKU);
    }

    private ConfiguredPromoRecord record(String key) {
        return new ConfiguredPromoRecord(key, store.getPreferences());
    }

    // Starts a config fetch; the listener is told once fetched values are active.
    public void fetchConfig(ConfigListener listener) {
        config.fetchConfig(listener);
    }

    // Consent code: 2 required, 3 not required, 4 non-personalized, 5 personalized, 0 unknown.
    public int getConsentState() {
        return store.getInt("consent_state", 0);
    }

    public void setConsentState(int state) {
        store.putInt("consent_state", state);
    }

    public boolean isAdsEnabled() {
        return config.isRemoveAdsEnabled();
    }

    public boolean isPurchaseAvailable() {
        return config.isRemoveAdsEnabled();
    }

    public boolean isRewardOfferEnabled() {
        return config.isRemoveAdsDialogEnabled();
    }

    public long getRewardOfferIntervalHours() {
        return config.getRemoveAdsDialogInterval();
    }

    public long getMaxRewardOffers() {
        return config.getRemoveAdsDialogMaxCounter();
    }

    public long getLastRewardOfferTime() {
        return store.getLong("reward_offer_time", 0L);
    }

    public long getRewardOfferCount() {
        return store.getLong("reward_offer_count", 0L);
    }

    public void markRewardOfferShown() {
        store.putLong("reward_offer_count", getRewardOfferCount() + 1);
        store.putLong("reward_offer_time", System.currentTimeMillis());
    }

    // Stores the result ("win" or "lost") of the last game that ended that way.
    public void setGameResult(String result) {
        store.putString("game_result", result);
    }

    // True once a game has been won or lost.
    public boolean isGameEnded() {
        return !store.getString("game_result", "").isEmpty();
    }

    public long getLastInterstitialTime(long defaultTime) {
        return store.getLong("interstitial_time", defaultTime);
    }

    public long getInterstitialIntervalSeconds() {
        return config.getAdsIntervalTime();
    }

    public void markInterstitialShown() {
        store.putLong("interstitial_time", System.currentTimeMillis());
    }

    // Free hints left; until the first change it is the configured number.
    public int getHintCount() {
        return store.getInt("hint_count", (int) config.getFreeHintsCount());
    }

    public void setHintCount(int count) {
        store.putInt("hint_count", count);
    }

    public void resetHints() {
        setHintCount((int) config.getFreeHintsCount());
    }

    public int getRemainingCount() {
        return getHintCount();
    }

    // The hint button is shaken only while free hints are left.
    public int getFreeHintsLeft() {
        return getHintCount();
    }

    // Set once a hint has been used; the hint button is then no longer shaken.
    public void setHintUsed(boolean hintUsed) {
        store.putBoolean("hint_used", hintUsed);
    }

    public boolean isHintUsed() {
        return store.getBoolean("hint_used", false);
    }

    public int getLevelCap() {
        return (int) config.getMaxLevelDifficulty();
    }

    public int getMaxLevel() {
        return (int) config.getMaxLevelDifficulty();
    }

    // Search level of the hint move.
    public int getAiLevel() {
        return (int) config.getHintLevel();
    }

    public BoardTheme getBoardStyle() {
        return BoardTheme.fromId(store.getInt("board_style", 0));
    }

    public void setBoardStyle(int boardStyle) {
        store.putInt("board_style", boardStyle);
    }

    public boolean isHighlightEnabled() {
        return store.getBoolean("highlight_pieces", true);
    }

    // Level last chosen in the menu.
    public int getLevel() {
        return store.getInt("level", 1);
    }

    public void setLevel(int level) {
        store.putInt("level", level);
    }

    // Counts one more game start.
    public void countGameStart() {
        store.putInt("game_start_count", getGameStartCount() + 1);
    }

    public int getGameStartCount() {
        return store.getInt("game_start_count", 0);
    }

    // Rate-app state: 1 no, 2 like, 3 later, 4 rated; 0 before any answer.
    public void setRateAppState(int state) {
        record(RATE_APP).setVersion(state, store.getPreferences().edit());
    }

    public int getRateAppState() {
        return record(RATE_APP).getVersion();
    }

    public long getLastShownTime() {
        return record(RATE_APP).getLastShownTime();
    }

    public long getShownCount() {
        return record(RATE_APP).getShowCount();
    }

    public long getRateAppMaxShowCount() {
        return config.getRateAppMaxShowCounter();
    }

    public void markRateAppShown() {
        record(RATE_APP).recordShown(store.getPreferences().edit());
    }

    public long getFirstIntervalMinutes() {
        return config.getRateAppFirstTimeInterval();
    }

    public long getRepeatIntervalHours() {
        return config.getRateAppPromptInterval();
    }

    // Cross promotion of another app, by its package name.
    public boolean isAppAvailable(String packageName) {
        if (SUDOKU.equals(packageName)) {
            return config.isCrossSudokuEnabled();
        }
        return DRAUGHTS.equals(packageName) && config.isCrossDraughtsEnabled();
    }

    public long getLimit(String packageName) {
        if (SUDOKU.equals(packageName)) {
            return config.getCrossSudokuMaxCounter();
        }
        return DRAUGHTS.equals(packageName) ? config.getCrossDraughtsMaxCounter() : 0L;
    }

    public long getIntervalHours(String packageName) {
        if (SUDOKU.equals(packageName)) {
            return config.getCrossSudokuInterval();
        }
        return DRAUGHTS.equals(packageName) ? config.getCrossDraughtsInterval() : 0L;
    }

    public long getCount(String packageName) {
        return record(packageName).getShowCount();
    }

    public long getLastTime(String packageName) {
        return record(packageName).getLastShownTime();
    }

    // Promotion state: 0 new, 2 after the install click.
    public int getPromoState(String packageName) {
        return record(packageName).getVersion();
    }

    public void setPromoState(String packageName, int state) {
        record(packageName).setVersion(state, store.getPreferences().edit());
    }

    public void markPromoShown(String packageName) {
        record(packageName).recordShown(store.getPreferences().edit());
    }
}
