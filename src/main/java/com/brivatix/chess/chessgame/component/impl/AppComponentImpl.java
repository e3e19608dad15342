/*
 * Holds the application-wide services and creates each one lazily: a getter builds its object on
 * the first call, stores it in a field and returns that same instance afterwards. Dependencies are
 * fetched through the other getters rather than the fields. Requesting a service first therefore
 * also builds whatever it needs: for example, getRateAppController builds the DialogHost and,
 * through it, the ConfigSource. The challenge pack repository joins a serializer with two stores,
 * one built on the config source and one on the application context.
 */
package com.brivatix.chess.chessgame.component.impl;

import android.app.Application;
import android.content.Context;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.billing.repository.PurchaseRepository;
import com.brivatix.chess.chessgame.common.billing.repository.PurchaseRepositoryImpl;
import com.brivatix.chess.chessgame.common.config.ConfigSource;
import com.brivatix.chess.chessgame.common.config.DefaultConfigProvider;
import com.brivatix.chess.chessgame.common.config.FirebaseConfigSource;
import com.brivatix.chess.chessgame.common.rate.DialogController;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.common.preferences.HttpClient;
import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.game.challengepacks.data.ChallengePackRepository;
import com.brivatix.chess.chessgame.game.challengepacks.data.ChallengePackRepositoryImpl;
import com.brivatix.chess.chessgame.game.challengepacks.data.ReadOnlyPackStore;
import com.brivatix.chess.chessgame.game.challengepacks.data.SharedPreferencesPackStore;
import com.brivatix.chess.chessgame.game.serialization.ChallengePackSerializer;

public class AppComponentImpl implements AppComponent {

    /**
     * The application context, not the Application itself, is kept here and passed to the logger,
     * the HTTP client and the pack store.
     */
    private final Context appContext;

    /**
     * Each of these fields stays null until its getter first runs, so read them only through the
     * getters.
     */
    private ConfigSource configSource;
    private AnalyticsLogger analyticsLogger;
    private DialogHost dialogHost;
    private DialogController dialogController;

    private PurchaseRepository purchaseRepository;
    private ChallengePackRepository challengePackRepository;

    public AppComponentImpl(Application app) {
        this.appContext = app.getApplicationContext();
    }

    @Override
    public ConfigSource getConfigSource() {
        if (configSource == null) {
            // The DefaultConfigProvider is created once, inside the cached FirebaseConfigSource.
            configSource = new FirebaseConfigSource(new DefaultConfigProvider());
        }
        return configSource;
    }

    @Override
    public AnalyticsLogger getAnalyticsLogger() {
        if (analyticsLogger == null) {
            analyticsLogger = new AnalyticsLogger(appContext);
        }
        return analyticsLogger;
    }

    @Override
    public DialogHost getAppPreferences() {
        if (dialogHost == null) {
            // DialogHost and ReadOnlyPackStore both get the same ConfigSource instance through
            // getConfigSource.
            dialogHost = new DialogHost(new HttpClient(appContext), getConfigSource());
        }
        return dialogHost;
    }

    @Override
    public DialogController getRateAppController() {
        if (dialogController == null) {
            // Goes through getAppPreferences, so the controller wraps the same cached DialogHost
            // that every other caller receives.
            dialogController = new DialogController(getAppPreferences());
        }
        return dialogController;
    }

    @Override
    public PurchaseRepository getPurchaseRepository() {
        if (purchaseRepository == null) {
            purchaseRepository = new PurchaseRepositoryImpl();
        }
        return purchaseRepository;
    }

    @Override
    public ChallengePackRepository getChallengePackRepository() {
        if (challengePackRepository == null) {
            // The serializer and both stores are created only once, inside the cached repository,
            // and no other getter can reach them.
            ChallengePackSerializer packSerializer = new ChallengePackSerializer();
            ReadOnlyPackStore readOnlyPackStore = new ReadOnlyPackStore(getConfigSource());
            SharedPreferencesPackStore readWritePackStore = new SharedPreferencesPackStore(appContext);

            challengePackRepository = new ChallengePackRepositoryImpl(packSerializer, readOnlyPackStore, readWritePackStore);
        }
        return challengePackRepository;
    }
}
