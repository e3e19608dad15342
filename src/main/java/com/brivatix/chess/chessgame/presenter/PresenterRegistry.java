package com.brivatix.chess.chessgame.presenter;

import android.app.Activity;

import com.brivatix.chess.chessgame.GameFragment;
import com.brivatix.chess.chessgame.common.ChessApplication;
import com.brivatix.chess.chessgame.game.challenge.list.ChallengeListFragment;
import com.brivatix.chess.chessgame.game.challengepacks.ui.PackCategoryViewHolder;
import com.brivatix.chess.chessgame.game.challengepacks.ui.PackListFragment;
import com.brivatix.chess.chessgame.game.summary.challenge.ChallengeSummaryDialog;
import com.brivatix.chess.chessgame.game.summary.level.LevelSummaryDialog;
import com.brivatix.chess.chessgame.main.MainActivity;
import com.brivatix.chess.chessgame.main.menu.MainMenuFragment;
import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.BoardComponent;
import com.brivatix.chess.chessgame.component.GameComponent;
import com.brivatix.chess.chessgame.component.GameScreenComponent;
import com.brivatix.chess.chessgame.component.ListComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.component.MainMenuComponent;
import com.brivatix.chess.chessgame.component.NumberPadComponent;
import com.brivatix.chess.chessgame.component.ResultComponent;
import com.brivatix.chess.chessgame.component.SettingsComponent;
import com.brivatix.chess.chessgame.component.impl.BoardComponentImpl;
import com.brivatix.chess.chessgame.component.impl.GameComponentImpl;
import com.brivatix.chess.chessgame.component.impl.GameScreenComponentImpl;
import com.brivatix.chess.chessgame.component.impl.GameSettingsFactory;
import com.brivatix.chess.chessgame.component.impl.ListComponentImpl;
import com.brivatix.chess.chessgame.component.impl.MainMenuComponentImpl;
import com.brivatix.chess.chessgame.component.impl.NumberPadComponentImpl;
import com.brivatix.chess.chessgame.component.impl.ResultComponentImpl;
import com.brivatix.chess.chessgame.settings.SettingsFragment;

/**
 * Holds at most one component per slot. Each init replaces the slot and each release nulls it.
 * Getters return null before init or after release.
 */
public class PresenterRegistry {
    /**
     * Field names do not always match what fills them. Follow the init and release pairs below.
     */
    private SettingsComponent settingsPresenter;
    private GameComponent mainScreen;
    private ListComponent summaryPresenter;
    private ResultComponent movesPresenter;
    private GameScreenComponent puzzlePresenter;
    private NumberPadComponent resultPresenter;
    private MainMenuComponent challengePresenter;
    private BoardComponent boardPresenter;

    public void initSettingsPresenter(Activity activity, SettingsFragment fragment) {
        // The host activity must be a MainActivity and its application a ChessApplication, or the
        // casts in the helpers throw.
        settingsPresenter = new GameSettingsFactory(fragment, getMainHost(activity), getPresenterFactory(activity));
    }

    public void releaseSettingsPresenter() {
        settingsPresenter = null;
    }

    public void initMainScreen(Activity activity, GameFragment fragment) {
        // A second call replaces the earlier component, and nothing releases it first.
        mainScreen = new GameComponentImpl(fragment, getPresenterFactory(activity), getMainHost(activity));
    }

    public void releaseMainScreen() {
        mainScreen = null;
    }

    public void initSummaryPresenter(Activity activity, PackListFragment fragment) {
        // Needs only the main host, not the app component.
        summaryPresenter = new ListComponentImpl(fragment, getMainHost(activity));
    }

    public void releaseSummaryPresenter() {
        summaryPresenter = null;
    }

    public void initChallengePresenter(Activity activity, ChallengeListFragment fragment) {
        // This fills resultPresenter, despite the method name. Clear it with
        // releaseResultPresenter.
        resultPresenter = new NumberPadComponentImpl(fragment, getMainHost(activity), getPresenterFactory(activity));
    }

    public void releaseResultPresenter() {
        resultPresenter = null;
    }

    public void initMovesPresenter(LevelSummaryDialog dialog) {
        // Needs no activity. The component is built from the dialog alone.
        movesPresenter = new ResultComponentImpl(dialog);
    }

    public void releaseMovesPresenter() {
        movesPresenter = null;
    }

    public void initPuzzlePresenter(Activity activity, ChallengeSummaryDialog dialog) {
        // This fills puzzlePresenter. It needs only the app component, not the main host.
        puzzlePresenter = new GameScreenComponentImpl(dialog, getPresenterFactory(activity));
    }

    public void releasePuzzlePresenter() {
        puzzlePresenter = null;
    }

    public void initMainMenuPresenter(Activity activity, MainMenuFragment menuFragment) {
        // This fills challengePresenter. Clear it with releaseChallengePresenter.
        challengePresenter = new MainMenuComponentImpl(getMainHost(activity), getPresenterFactory(activity), menuFragment);
    }

    public void releaseChallengePresenter() {
        challengePresenter = null;
    }

    public void initBoardPresenter(PackCategoryViewHolder viewHolder) {
        // The activity is taken from the item view's context. A context that is not an Activity
        // throws ClassCastException.
        Activity activity = (Activity) viewHolder.itemView.getContext();
        boardPresenter = new BoardComponentImpl(viewHolder, getMainHost(activity), getPresenterFactory(activity));
    }

    public SettingsComponent getSettingsPresenter() {
        return settingsPresenter;
    }

    public GameComponent getMainScreen() {
        return mainScreen;
    }

    public ListComponent getSummaryPresenter() {
        return summaryPresenter;
    }

    public ResultComponent getMovesPresenter() {
        return movesPresenter;
    }

    public GameScreenComponent getPuzzlePresenter() {
        return puzzlePresenter;
    }

    public NumberPadComponent getResultPresenter() {
        return resultPresenter;
    }

    public MainMenuComponent getChallengePresenter() {
        return challengePresenter;
    }

    public BoardComponent getBoardPresenter() {
        return boardPresenter;
    }

    private MainComponent getMainHost(Activity activity) {
        // Throws ClassCastException if the activity is not a MainActivity.
        return ((MainActivity) activity).getComponent();
    }

    private AppComponent getPresenterFactory(Activity activity) {
        // Throws ClassCastException if the application is not a ChessApplication.
        return ((ChessApplication) activity.getApplication()).getAppComponent();
    }
}
