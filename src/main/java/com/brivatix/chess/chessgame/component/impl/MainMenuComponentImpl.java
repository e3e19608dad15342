/*
 * Wires the main menu presenter from the main and app components. The navigator and DialogHost are
 * shared cached instances, while the save store and stats repository are fresh on each call. The
 * presenter gets the fragment and navigator directly, and reaches the store, DialogHost and stats
 * through a MenuModel.
 */
package com.brivatix.chess.chessgame.component.impl;

import com.brivatix.chess.chessgame.common.Navigator;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.component.MainMenuComponent;
import com.brivatix.chess.chessgame.game.save.SaveStore;
import com.brivatix.chess.chessgame.game.stats.StatsRepository;
import com.brivatix.chess.chessgame.main.menu.MainMenuFragment;
import com.brivatix.chess.chessgame.main.menu.MenuContract;
import com.brivatix.chess.chessgame.main.menu.MenuModel;
import com.brivatix.chess.chessgame.main.menu.MenuPresenter;

public class MainMenuComponentImpl implements MainMenuComponent {

    private final MainComponent mainComponent;
    private final AppComponent appComponent;
    private final MainMenuFragment fragment;

    public MainMenuComponentImpl(MainComponent mainComponent, AppComponent appComponent, MainMenuFragment fragment) {
        this.mainComponent = mainComponent;
        this.appComponent = appComponent;
        this.fragment = fragment;
    }

    @Override
    public MenuContract.Presenter createMainMenuScreen() {
        // The logger is fetched first so that it is available to report a null main component.
        AnalyticsLogger analyticsLogger = appComponent.getAnalyticsLogger();
        // Reports a missing main component before it is dereferenced below
        if (mainComponent == null) {
            analyticsLogger.logMainComponentNull();
        }
        // getClassicSaveStore and getStatsRepository build new objects on each call, so this menu gets
        // its own ClassicSaveRepository and its own stats repository.
        SaveStore store = mainComponent.getClassicSaveStore();
        // This is the main component's cached Navigator; on the first request the rule chains and
        // the AdsManager are built now as well.
        Navigator navigator = mainComponent.getNavigator();
        StatsRepository statsRepository = mainComponent.getStatsRepository();
        DialogHost dialogHost = appComponent.getAppPreferences();
        // Each call returns a new MenuPresenter and MenuModel.
        return new MenuPresenter(fragment, navigator, new MenuModel(store, dialogHost, statsRepository));
    }
}
