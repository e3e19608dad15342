/*
 * Builds the objects one game screen needs, drawing shared services from the app and main
 * components and keeping its own lazily cached game helpers. createBoardController asks the
 * fragment whether it is a challenge game. It then returns either a LevelBoardController around a
 * ChallengeGameController or a ResultBoardController around a GameSession. Both paths build a
 * fresh GameFactoryImpl on each call, but its collaborators come from private getters that create
 * each helper once and reuse it for the life of this component. Several helpers share one
 * EntityFactory and one FenParser, built on first use through those getters.
 */
package com.brivatix.chess.chessgame.component.impl;

import com.brivatix.chess.chessgame.GameFragment;
import com.brivatix.chess.chessgame.common.ActivitySubtitleController;
import com.brivatix.chess.chessgame.common.SubtitleController;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.analytics.EventSink;
import com.brivatix.chess.chessgame.common.analytics.NoOpEventSink;
import com.brivatix.chess.chessgame.common.timer.GameTimer;
import com.brivatix.chess.chessgame.common.timer.SystemClock;
import com.brivatix.chess.chessgame.common.executor.Executor;
import com.brivatix.chess.chessgame.common.timer.DelayedTimer;
import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.GameComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.game.GameDelegate;
import com.brivatix.chess.chessgame.game.GamePresenter;
import com.brivatix.chess.chessgame.game.board.BoardProvider;
import com.brivatix.chess.chessgame.game.board.BoardContract;
import com.brivatix.chess.chessgame.game.board.DefaultBoardProvider;
import com.brivatix.chess.chessgame.game.board.GameSession;
import com.brivatix.chess.chessgame.game.board.LevelBoardController;
import com.brivatix.chess.chessgame.game.board.ResultBoardController;
import com.brivatix.chess.chessgame.game.challenge.presenter.ChallengeGameController;
import com.brivatix.chess.chessgame.game.clock.ClockFactory;
import com.brivatix.chess.chessgame.game.clock.ClockTimerFactory;
import com.brivatix.chess.chessgame.game.engine.ExecutorEngineFactory;
import com.brivatix.chess.chessgame.game.ai.computer.EngineFactory;
import com.brivatix.chess.chessgame.game.ai.computer.EngineFactoryImpl;
import com.brivatix.chess.chessgame.game.pieces.ChessEntityFactory;
import com.brivatix.chess.chessgame.game.entity.EntityFactory;
import com.brivatix.chess.chessgame.game.factory.GameFactoryImpl;
import com.brivatix.chess.chessgame.game.move.DefaultMoveService;
import com.brivatix.chess.chessgame.game.move.MoveGenerator;
import com.brivatix.chess.chessgame.game.move.MoveService;
import com.brivatix.chess.chessgame.game.notation.formatter.MoveFormatter;
import com.brivatix.chess.chessgame.game.notation.formatter.MoveListFormatter;
import com.brivatix.chess.chessgame.game.notation.parser.BoardFenParser;
import com.brivatix.chess.chessgame.game.notation.parser.FenParser;
import com.brivatix.chess.chessgame.game.notation.parser.GameLoader;
import com.brivatix.chess.chessgame.game.notation.parser.PgnGameLoader;
import com.brivatix.chess.chessgame.game.player.DefaultPlayerPairFactory;
import com.brivatix.chess.chessgame.game.player.PlayerPairFactory;

public class GameComponentImpl implements GameComponent {

    /**
     * Read on each board request for the game type, the FEN and the challenge ids.
     */
    private final GameFragment fragment;
    private final AppComponent appComponent;
    private final MainComponent mainComponent;

    /**
     * Each field is filled by its private getter below on first use, so read them through the
     * getters; a field stays null until its getter runs.
     */
    private EntityFactory entityFactory;
    private GameLoader gameLoader;
    private MoveFormatter moveFormatter;
    private FenParser fenParser;
    private BoardProvider boardProvider;
    private PlayerPairFactory playerPairFactory;
    private MoveService moveService;
    private ExecutorEngineFactory executorFactory;
    private EngineFactory engineFactory;
    private ClockFactory clockFactory;
    /**
     * Only getClockFactory reads this, through getClock.
     */
    private GameTimer clock;
    /**
     * Shared by every GameFactoryImpl and by the EngineFactory, so all of them hold the same
     * NoOpEventSink.
     */
    private EventSink eventSink;

    public GameComponentImpl(GameFragment fragment, AppComponent appComponent, MainComponent mainComponent) {
        this.fragment = fragment;
        this.appComponent = appComponent;
        this.mainComponent = mainComponent;
    }

    /**
     * Builds a new presenter and GameDelegate on each call, while the services passed in are the
     * cached instances of the app and main components, so repeated calls share them.
     */
    @Override
    public GamePresenter createGamePresenter() {
        return new GamePresenter(fragment,
                mainComponent.getNavigator(),
                appComponent.getAnalyticsLogger(),
                new GameDelegate(appComponent.getAppPreferences(),
                        mainComponent.getAdsManager(), appComponent.getRateAppController(),
                        mainComponent.getPurchaseController(), mainComponent.getHintPresenter(), appComponent.getChallengePackRepository()));
    }

    @Override
    public BoardContract.BoardTouchListener createBoardController() {
        return selectBoard();
    }

    @Override
    public SubtitleController createSubtitleController() {
        return new ActivitySubtitleController(mainComponent.getActivity());
    }

    /**
     * Delegates to the app component, so this returns the same app-wide logger that the private
     * getters pass around.
     */
    @Override
    public AnalyticsLogger getAnalyticsLogger() {
        return appComponent.getAnalyticsLogger();
    }

    /**
     * Returns the main component's cached sound executor rather than building one here.
     */
    @Override
    public Executor getSoundPlayer() {
        return mainComponent.getSoundPlayer();
    }

    /**
     * For example, a fragment whose isChallengeGame returns true gets a LevelBoardController,
     * which also carries the pack id and challenge id; any other fragment gets a
     * ResultBoardController with only the FEN.
     */
    private BoardContract.BoardTouchListener selectBoard() {
        return fragment.isChallengeGame() ? createLevelBoard() : createResultBoard();
    }

    /**
     * Each call creates a new DelayedTimer and ChallengeGameController, and reads the FEN and the
     * ids from the fragment at that moment.
     */
    private LevelBoardController createLevelBoard() {
        return new LevelBoardController(fragment, createChallengeController(),
                new DelayedTimer(), fragment.getFen(), fragment.getChallengePackId(), fragment.getChallengeId(), appComponent.getAnalyticsLogger());
    }

    /**
     * Each call wraps the cached helpers in a new GameFactoryImpl, so two controllers never share
     * a factory but do share its move service, loader, engine factory, board provider and clock
     * factory.
     */
    private ChallengeGameController createChallengeController() {
        // Challenge games save through getChallengeSaveStore, which returns a ChallengeSaveRepository.
        // Keep this separate from the classic store that createGameSession uses.
        return new ChallengeGameController(new GameFactoryImpl(getMoveService(), getGameLoader(), getEventSink(), getEngineFactory(), getBoardProvider(), getPlayerPairFactory(), getClockFactory(), getAnalyticsLogger()),
                mainComponent.getChallengeSaveStore(), appComponent.getAppPreferences(),
                getMoveFormatter(), appComponent.getChallengePackRepository(), mainComponent.getStatsRepository(), mainComponent.getHintPresenter(), appComponent.getConfigSource());
    }

    /**
     * The ResultBoardController gets a fresh DelayedTimer and only the FEN from the fragment, not
     * the pack or challenge ids.
     */
    private BoardContract.BoardTouchListener createResultBoard() {
        return new ResultBoardController(fragment, createGameSession(),
                new DelayedTimer(), fragment.getFen(), appComponent.getAnalyticsLogger());
    }

    private GameSession createGameSession() {
        // Classic games save through getClassicSaveStore, which returns a ClassicSaveRepository.
        // Apart from the store and having no pack repository argument, this matches
        // createChallengeController, so change both argument lists together.
        return new GameSession(new GameFactoryImpl(getMoveService(), getGameLoader(), getEventSink(), getEngineFactory(), getBoardProvider(), getPlayerPairFactory(), getClockFactory(), getAnalyticsLogger()),
                mainComponent.getClassicSaveStore(), appComponent.getAppPreferences(),
                getMoveFormatter(), mainComponent.getStatsRepository(), mainComponent.getHintPresenter(), appComponent.getConfigSource());
    }

    /**
     * The SystemClock is created once and handed only to ClockTimerFactory.
     */
    private GameTimer getClock() {
        if (clock == null) {
            clock = new SystemClock();
        }
        return clock;
    }

    private EventSink getEventSink() {
        if (eventSink == null) {
            eventSink = new NoOpEventSink();
        }
        return eventSink;
    }

    /**
     * One ChessEntityFactory feeds PgnGameLoader, BoardFenParser and DefaultMoveService, so all
     * three work from the same factory instance.
     */
    private EntityFactory getEntityFactory() {
        if (entityFactory == null) {
            entityFactory = new ChessEntityFactory();
        }
        return entityFactory;
    }

    /**
     * Calling this first also creates the EntityFactory through getEntityFactory.
     */
    private GameLoader getGameLoader() {
        if (gameLoader == null) {
            gameLoader = new PgnGameLoader(getEntityFactory(), appComponent.getAnalyticsLogger());
        }
        return gameLoader;
    }

    private MoveFormatter getMoveFormatter() {
        if (moveFormatter == null) {
            moveFormatter = new MoveListFormatter();
        }
        return moveFormatter;
    }

    /**
     * The same parser goes to both DefaultBoardProvider and DefaultPlayerPairFactory; creating
     * either of those first also creates this parser and the EntityFactory.
     */
    private FenParser getFenParser() {
        if (fenParser == null) {
            fenParser = new BoardFenParser(getEntityFactory());
        }
        return fenParser;
    }

    private BoardProvider getBoardProvider() {
        if (boardProvider == null) {
            boardProvider = new DefaultBoardProvider(getFenParser());
        }
        return boardProvider;
    }

    private PlayerPairFactory getPlayerPairFactory() {
        if (playerPairFactory == null) {
            playerPairFactory = new DefaultPlayerPairFactory(getFenParser());
        }
        return playerPairFactory;
    }

    /**
     * The MoveGenerator is created only here, once, inside the cached service.
     */
    private MoveService getMoveService() {
        if (moveService == null) {
            moveService = new DefaultMoveService(new MoveGenerator(appComponent.getAnalyticsLogger()), getEntityFactory());
        }
        return moveService;
    }

    /**
     * Used only by getEngineFactory.
     */
    private ExecutorEngineFactory getExecutorFactory() {
        if (executorFactory == null) {
            executorFactory = new ExecutorEngineFactory();
        }
        return executorFactory;
    }

    /**
     * Calling this first also creates the event sink and the executor engine factory, because it
     * reads them through their getters.
     */
    private EngineFactory getEngineFactory() {
        if (engineFactory == null) {
            engineFactory = new EngineFactoryImpl(getEventSink(), getExecutorFactory(), appComponent.getAnalyticsLogger());
        }
        return engineFactory;
    }

    /**
     * Creates the SystemClock on first use through getClock.
     */
    private ClockFactory getClockFactory() {
        if (clockFactory == null) {
            clockFactory = new ClockTimerFactory(appComponent.getAnalyticsLogger(), getClock());
        }
        return clockFactory;
    }
}
