/*
 * Builds the dependencies tied to one MainActivity, combining app-wide services from the
 * AppComponent with activity-bound ones created here. Most getters create their object on the
 * first call and keep it in a field, but the save stores, the stats repository and the main
 * presenter are built anew on each call. Several cached objects depend on each other. The
 * AdsManager pulls in the ConsentManager and NetworkMonitor, and both the HintPresenter and the
 * Navigator's rule chains pull in the AdsManager. Whichever of these is requested first therefore
 * decides when that group is created. The Navigator receives five RuleChain objects from the
 * private factory methods at the end.
 */
package com.brivatix.chess.chessgame.component.impl;

import com.brivatix.chess.chessgame.common.FragmentNavigator;
import com.brivatix.chess.chessgame.common.Navigator;
import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.consent.ConsentManager;
import com.brivatix.chess.chessgame.common.ads.factory.HintsRewardedAdFactory;
import com.brivatix.chess.chessgame.common.billing.manager.BillingManager;
import com.brivatix.chess.chessgame.common.billing.manager.PurchaseController;
import com.brivatix.chess.chessgame.common.executor.Executor;
import com.brivatix.chess.chessgame.common.executor.ThreadExecutor;
import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.network.ConnectivityMonitor;
import com.brivatix.chess.chessgame.common.network.NetworkMonitor;
import com.brivatix.chess.chessgame.common.rules.RuleChain;
import com.brivatix.chess.chessgame.common.rules.conditions.GameOverCondition;
import com.brivatix.chess.chessgame.common.rules.conditions.PlayerActiveCondition;
import com.brivatix.chess.chessgame.common.rules.dialog.DialogStep;
import com.brivatix.chess.chessgame.common.rules.promo.CrossPromoStep;
import com.brivatix.chess.chessgame.common.rules.steps.CleanupStep;
import com.brivatix.chess.chessgame.common.rules.steps.MessageStep;
import com.brivatix.chess.chessgame.common.rules.steps.RefreshStep;
import com.brivatix.chess.chessgame.common.rules.trigger.DefaultRule;
import com.brivatix.chess.chessgame.common.rules.trigger.HintRule;
import com.brivatix.chess.chessgame.common.rules.trigger.NextChallengeRule;
import com.brivatix.chess.chessgame.common.rules.trigger.NextLevelRule;
import com.brivatix.chess.chessgame.common.rules.trigger.RepeatGameRule;
import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.game.save.ChallengeSaveRepository;
import com.brivatix.chess.chessgame.game.save.ClassicSaveRepository;
import com.brivatix.chess.chessgame.game.save.SaveStore;
import com.brivatix.chess.chessgame.game.serialization.GameStateSerializer;
import com.brivatix.chess.chessgame.game.serialization.StarProgressSerializer;
import com.brivatix.chess.chessgame.game.stats.PreferencesStatsRepository;
import com.brivatix.chess.chessgame.game.stats.StatsRepository;
import com.brivatix.chess.chessgame.main.MainActivity;
import com.brivatix.chess.chessgame.main.MainContract;
import com.brivatix.chess.chessgame.main.MainDelegate;
import com.brivatix.chess.chessgame.main.MainPresenter;

import java.util.concurrent.Executors;

public class MainComponentImpl implements MainComponent {

    /**
     * Passed as the context or host to most objects built here.
     */
    private final MainActivity activity;
    private final AppComponent appComponent;

    /**
     * Cached instances, null until their getter first runs, so read them only through the getters.
     */
    private PurchaseController purchaseController;
    private AdsManager adsManager;
    private ConsentManager consentManager;
    private HintPresenter hintPresenter;
    private Navigator navigator;
    private Executor executor;
    private NetworkMonitor networkMonitor;

    public MainComponentImpl(MainActivity activity, AppComponent appComponent) {
        this.activity = activity;
        this.appComponent = appComponent;
    }

    /**
     * The ThreadExecutor gets its own single-thread executor service from java.util.concurrent,
     * created once together with the cached ThreadExecutor.
     */
    @Override
    public Executor getSoundPlayer() {
        if (executor == null) {
            executor = new ThreadExecutor(activity, appComponent.getAppPreferences(), Executors.newSingleThreadExecutor());
        }
        return executor;
    }

    @Override
    public NetworkMonitor getNetworkMonitor() {
        if (networkMonitor == null) {
            networkMonitor = new ConnectivityMonitor(activity);
        }
        return networkMonitor;
    }

    /**
     * Each PurchaseController gets a new BillingManager bound to the activity, but it uses the
     * app-wide cached PurchaseRepository, the same one that AdsManager and HintPresenter receive.
     */
    @Override
    public PurchaseController getPurchaseController() {
        if (purchaseController == null) {
            purchaseController = new PurchaseController(activity, appComponent.getPurchaseRepository(), new BillingManager(activity), appComponent.getAnalyticsLogger());
        }
        return purchaseController;
    }

    @Override
    public ConsentManager getConsentManager() {
        if (consentManager == null) {
            // Uses the app-wide DialogHost and logger, so a ConsentManager created here first or
            // through getAdsManager is the same cached object.
            consentManager = new ConsentManager(activity, appComponent.getAppPreferences(), appComponent.getAnalyticsLogger());
        }
        return consentManager;
    }

    @Override
    public AdsManager getAdsManager() {
        if (adsManager == null) {
            // Calls getConsentManager and getNetworkMonitor, so the AdsManager shares this component's
            // ConsentManager and NetworkMonitor. If those do not exist yet, this first use creates
            // them.
            adsManager = new AdsManager(activity, appComponent.getAppPreferences(), appComponent.getPurchaseRepository(), getConsentManager(),
                    new HintsRewardedAdFactory(activity), appComponent.getAnalyticsLogger(), getNetworkMonitor());
        }
        return adsManager;
    }

    /**
     * Builds a new MainPresenter and MainDelegate on every call, while the purchase controller and
     * AdsManager inside are the cached ones; calling this first therefore also creates the
     * AdsManager, ConsentManager and NetworkMonitor.
     */
    @Override
    public MainContract.Presenter getMainPresenter() {
        return new MainPresenter(activity, new MainDelegate(
                getPurchaseController(), appComponent.getAppPreferences(), getAdsManager(), appComponent.getAnalyticsLogger(), activity.getPackageManager()));
    }

    @Override
    public MainActivity getActivity() {
        return activity;
    }

    @Override
    public SaveStore getChallengeSaveStore() {
        // Challenge save store, rebuilt on every call. GameComponentImpl passes it to
        // ChallengeGameController, so it must not be swapped with getClassicSaveStore.
        return new ChallengeSaveRepository(activity, new GameStateSerializer(), appComponent.getAnalyticsLogger());
    }

    @Override
    public SaveStore getClassicSaveStore() {
        // Built fresh on every call, the same way as the challenge store but as a
        // ClassicSaveRepository; each call also makes its own GameStateSerializer.
        return new ClassicSaveRepository(activity, new GameStateSerializer(), appComponent.getAnalyticsLogger());
    }

    @Override
    public StatsRepository getStatsRepository() {
        // Not cached: each caller, such as the game session and the menu, gets its own
        // PreferencesStatsRepository with a new StarProgressSerializer.
        return new PreferencesStatsRepository(activity, new StarProgressSerializer());
    }

    @Override
    public HintPresenter getHintPresenter() {
        if (hintPresenter == null) {
            // Depends on getAdsManager, so the first call here also creates the AdsManager and
            // ConsentManager if they do not exist yet.
            hintPresenter = new HintPresenter(appComponent.getAppPreferences(), appComponent.getPurchaseRepository(), getAdsManager(), appComponent.getAnalyticsLogger());
        }
        return hintPresenter;
    }

    @Override
    public Navigator getNavigator() {
        if (navigator == null) {
            // All five rule chains are built once, together with the Navigator. Building them
            // calls getAdsManager, so the first getNavigator call also creates the AdsManager.
            navigator = new FragmentNavigator(activity, appComponent.getAnalyticsLogger(),
                    createDefaultRules(), createRepeatGameRules(), createNextLevelRules(), createNextChallengeRules(), createHintRules());
        }
        return navigator;
    }

    /**
     * The default chain holds only its trigger rule and no steps.
     */
    private RuleChain createDefaultRules() {
        return new RuleChain(new DefaultRule());
    }

    /**
     * The three chains after a game share the same order: trigger rule, a MessageStep with its own
     * key and a PlayerActiveCondition, then RefreshStep, DialogStep, CrossPromoStep and
     * CleanupStep. The steps are new objects in each chain, but the AdsManager, DialogHost and
     * rate dialog controller they receive are the cached shared instances.
     */
    private RuleChain createRepeatGameRules() {
        return new RuleChain(
                new RepeatGameRule(),
                new MessageStep("repeat_game", new PlayerActiveCondition(getAdsManager())),
                new RefreshStep(appComponent.getAppPreferences(), getAdsManager()),
                new DialogStep(appComponent.getAppPreferences(), appComponent.getRateAppController()),
                new CrossPromoStep(appComponent.getAppPreferences(), appComponent.getAnalyticsLogger(), "rb.checkers.damas"),
                new CleanupStep(appComponent.getAppPreferences(), getAdsManager())
        );
    }

    /**
     * Same step list as the repeat-game chain, differing only in the trigger rule and the
     * MessageStep key; keep the three chains matching when adding or reordering steps.
     */
    private RuleChain createNextLevelRules() {
        return new RuleChain(
                new NextLevelRule(),
                new MessageStep("next_level", new PlayerActiveCondition(getAdsManager())),
                new RefreshStep(appComponent.getAppPreferences(), getAdsManager()),
                new DialogStep(appComponent.getAppPreferences(), appComponent.getRateAppController()),
                new CrossPromoStep(appComponent.getAppPreferences(), appComponent.getAnalyticsLogger(), "rb.checkers.damas"),
                new CleanupStep(appComponent.getAppPreferences(), getAdsManager())
        );
    }

    /**
     * Third chain of that shape, with its own trigger rule and MessageStep key.
     */
    private RuleChain createNextChallengeRules() {
        return new RuleChain(
                new NextChallengeRule(),
                new MessageStep("next_challenge", new PlayerActiveCondition(getAdsManager())),
                new RefreshStep(appComponent.getAppPreferences(), getAdsManager()),
                new DialogStep(appComponent.getAppPreferences(), appComponent.getRateAppController()),
                new CrossPromoStep(appComponent.getAppPreferences(), appComponent.getAnalyticsLogger(), "rb.checkers.damas"),
                new CleanupStep(appComponent.getAppPreferences(), getAdsManager())
        );
    }

    /**
     * The hint chain has no refresh, dialog, promo or cleanup step; its MessageStep takes a second
     * condition, a GameOverCondition built on the app's DialogHost.
     */
    private RuleChain createHintRules() {
        return new RuleChain(
                new HintRule(),
                new MessageStep("hint", new PlayerActiveCondition(getAdsManager()), new GameOverCondition(appComponent.getAppPreferences()))
        );
    }
}
