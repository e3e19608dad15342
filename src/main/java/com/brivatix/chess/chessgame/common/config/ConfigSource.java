/*
 * Read-only view of the remote settings. DialogHost forwards fetchConfig and reads these limits
 * and intervals on every call instead of caching them, so values that become active after a fetch
 * are seen on the next call.
 */
package com.brivatix.chess.chessgame.common.config;

/**
 * Remote settings by name. Each getter returns the value active at call time.
 */
public interface ConfigSource {

    void fetchConfig(ConfigListener listener);

    boolean isCrossDraughtsEnabled();

    long getCrossDraughtsInterval();

    long getCrossDraughtsMaxCounter();

    boolean isCrossSudokuEnabled();

    long getCrossSudokuInterval();

    long getCrossSudokuMaxCounter();

    boolean isRemoveAdsEnabled();

    boolean isRemoveAdsDialogEnabled();

    long getRemoveAdsDialogInterval();

    long getRemoveAdsDialogMaxCounter();

    long getAdsIntervalTime();

    long getRateAppFirstTimeInterval();

    long getRateAppPromptInterval();

    long getRateAppMaxShowCounter();

    /**
     * DialogHost narrows this value, getMaxLevelDifficulty and getHintLevel to int, so only values
     * within int range arrive unchanged.
     */
    long getFreeHintsCount();

    long getMaxLevelDifficulty();

    long getHintLevel();

    String getChallengePack(long id);

    boolean isShakeHintAnimationEnabled();

    long getShakeHintAnimationDelayInSec();

    long getShakeHintAnimationRepeatCount();
}
