package com.brivatix.chess.chessgame.component;

import com.brivatix.chess.chessgame.common.Navigator;
import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.consent.ConsentManager;
import com.brivatix.chess.chessgame.common.billing.manager.PurchaseController;
import com.brivatix.chess.chessgame.common.executor.Executor;
import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.network.NetworkMonitor;
import com.brivatix.chess.chessgame.game.save.SaveStore;
import com.brivatix.chess.chessgame.game.stats.StatsRepository;
import com.brivatix.chess.chessgame.main.MainActivity;
import com.brivatix.chess.chessgame.main.MainContract;

/**
 * Dependencies tied to one MainActivity. The SaveStore and StatsRepository getters build a new
 * object per call. The others, except getMainPresenter and getActivity, return a cached instance.
 */
public interface MainComponent {

    Navigator getNavigator();

    PurchaseController getPurchaseController();

    AdsManager getAdsManager();

    ConsentManager getConsentManager();

    MainContract.Presenter getMainPresenter();

    MainActivity getActivity();

    SaveStore getClassicSaveStore();

    SaveStore getChallengeSaveStore();

    StatsRepository getStatsRepository();

    HintPresenter getHintPresenter();

    Executor getSoundPlayer();

    NetworkMonitor getNetworkMonitor();
}
