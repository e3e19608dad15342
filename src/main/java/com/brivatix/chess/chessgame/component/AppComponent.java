/*
 * Gives access to app-wide services that the per-screen components take in their constructors.
 * AppComponentImpl builds each one on the first request and keeps it, so every caller gets the
 * same instance.
 */
package com.brivatix.chess.chessgame.component;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.billing.repository.PurchaseRepository;
import com.brivatix.chess.chessgame.common.config.ConfigSource;
import com.brivatix.chess.chessgame.common.rate.DialogController;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.game.challengepacks.data.ChallengePackRepository;

public interface AppComponent {

    AnalyticsLogger getAnalyticsLogger();

    DialogHost getAppPreferences();

    DialogController getRateAppController();

    PurchaseRepository getPurchaseRepository();

    ConfigSource getConfigSource();

    ChallengePackRepository getChallengePackRepository();
}
