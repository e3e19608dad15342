/*
 * Builds the settings screen's presenter. The purchase controller, consent manager and navigator
 * come from the main component, while the purchase repository, preferences and analytics come from
 * the app component. Each createSettingsScreen call makes a new SettingsFeatures and
 * SettingsActions bound to the same fragment.
 */
package com.brivatix.chess.chessgame.component.impl;

import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.component.SettingsComponent;
import com.brivatix.chess.chessgame.settings.SettingsActions;
import com.brivatix.chess.chessgame.settings.SettingsContract;
import com.brivatix.chess.chessgame.settings.SettingsFeatures;
import com.brivatix.chess.chessgame.settings.SettingsFragment;

public class GameSettingsFactory implements SettingsComponent {

    private final SettingsFragment settings;
    private final MainComponent sourceProvider;
    private final AppComponent appProvider;

    public GameSettingsFactory(SettingsFragment settings, MainComponent sourceProvider,
                               AppComponent appProvider) {
        this.settings = settings;
        this.sourceProvider = sourceProvider;
        this.appProvider = appProvider;
    }

    @Override
    public SettingsContract.SettingsPresenter createSettingsScreen() {
        // The features object gathers the purchase and consent dependencies, which the presenter
        // then uses together with navigation and analytics.
        SettingsFeatures features = new SettingsFeatures(sourceProvider.getPurchaseController(),
                    appProvider.getPurchaseRepository(), appProvider.getAppPreferences(), sourceProvider.getConsentManager());
        return new SettingsActions(settings, features, sourceProvider.getNavigator(),
                appProvider.getAnalyticsLogger());
    }

}
