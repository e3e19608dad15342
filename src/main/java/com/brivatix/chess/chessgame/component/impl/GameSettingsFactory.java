package com.brivatix.chess.chessgame.component.impl;

import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.component.SettingsComponent;
import com.brivatix.chess.chessgame.settings.SettingsActions;
import com.brivatix.chess.chessgame.settings.SettingsContract;
import com.brivatix.chess.chessgame.settings.SettingsFeatures;
import com.brivatix.chess.chessgame.settings.SettingsFragment;

/**
 * Builds the settings presenter from the settings fragment plus services taken from the main and
 * app components. It only holds references until a screen is requested.
 */
public class GameSettingsFactory implements SettingsComponent {

    private final SettingsFragment settings;
    private final MainComponent mainComponent;
    private final AppComponent appComponent;

    public GameSettingsFactory(SettingsFragment settings, MainComponent mainComponent,
                               AppComponent appComponent) {
        this.settings = settings;
        this.mainComponent = mainComponent;
        this.appComponent = appComponent;
    }

    @Override
    public SettingsContract.SettingsPresenter createSettingsScreen() {
        SettingsFeatures features = new SettingsFeatures(mainComponent.getPurchaseController(),
                    appComponent.getPurchaseRepository(), appComponent.getAppPreferences(), mainComponent.getConsentManager());
        return new SettingsActions(settings, features, mainComponent.getNavigator(),
                appComponent.getAnalyticsLogger());
    }

}
