/*
 * Keeps one component reference per screen slot. Each init method builds its component from the
 * screen's fragment, dialog or view holder and, where it needs them, the activity's MainComponent
 * and the application's AppComponent. A matching getter hands the component out. A getter returns
 * null until its init has run and again after its release method, so init must come first. A
 * second init replaces the earlier reference, and the methods that resolve an activity cast it to
 * MainActivity and its application to ChessApplication.
 */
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

public class PresenterRegistry {
    private SettingsComponent settingsPresenter;
    /**
     * Filled by initMainScreen and read by GameFragment through getMainScreen.
     */
    private GameComponent mainScreen;
    private ListComponent listComponent;
    private ResultComponent resultComponent;
    private GameScreenComponent challengeSummaryComponent;
    private NumberPadComponent challengeListComponent;
    private MainMenuComponent mainMenuComponent;
    private BoardComponent boardPresenter;

    public void initSettingsPresenter(Activity activity, SettingsFragment fragment) {
        settingsPresenter = new GameSettingsFactory(fragment, getMainHost(activity), getPresenterFactory(activity));
    }

    public void releaseSettingsPresenter() {
        settingsPresenter = null;
    }

    public void initMainScreen(Activity activity, GameFragment fragment) {
        // Built afresh on each call, so every GameFragment setup gets a component bound to that
        // fragment.
        mainScreen = new GameComponentImpl(fragment, getPresenterFactory(activity), getMainHost(activity));
    }

    public void releaseMainScreen() {
        // Only the reference is dropped; getMainScreen returns null afterwards.
        mainScreen = null;
    }

    public void initListComponent(Activity activity, PackListFragment fragment) {
        listComponent = new ListComponentImpl(fragment, getMainHost(activity));
    }

    public void releaseListComponent() {
        listComponent = null;
    }

    public void initChallengeListComponent(Activity activity, ChallengeListFragment fragment) {
        // Clear it with releaseChallengeListComponent.
        challengeListComponent = new NumberPadComponentImpl(fragment, getMainHost(activity), getPresenterFactory(activity));
    }

    public void releaseChallengeListComponent() {
        challengeListComponent = null;
    }

    public void initResultComponent(LevelSummaryDialog dialog) {
        // Needs no activity; the dialog is its only input.
        resultComponent = new ResultComponentImpl(dialog);
    }

    public void releaseResultComponent() {
        resultComponent = null;
    }

    public void initChallengeSummaryComponent(Activity activity, ChallengeSummaryDialog dialog) {
        // It needs only the app component, not the main host.
        challengeSummaryComponent = new GameScreenComponentImpl(dialog, getPresenterFactory(activity));
    }

    public void releaseChallengeSummaryComponent() {
        challengeSummaryComponent = null;
    }

    public void initMainMenuPresenter(Activity activity, MainMenuFragment menuFragment) {
        // Clear it with releaseMainMenuComponent.
        mainMenuComponent = new MainMenuComponentImpl(getMainHost(activity), getPresenterFactory(activity), menuFragment);
    }

    public void releaseMainMenuComponent() {
        mainMenuComponent = null;
    }

    public void initBoardPresenter(PackCategoryViewHolder viewHolder) {
        // The item view's context must be the Activity itself for this cast to succeed.
        Activity activity = (Activity) viewHolder.itemView.getContext();
        boardPresenter = new BoardComponentImpl(viewHolder, getMainHost(activity), getPresenterFactory(activity));
    }

    /**
     * Each getter returns the latest component for its slot, or null if that slot was never filled
     * or was released.
     */
    public SettingsComponent getSettingsPresenter() {
        return settingsPresenter;
    }

    public GameComponent getMainScreen() {
        return mainScreen;
    }

    public ListComponent getListComponent() {
        return listComponent;
    }

    public ResultComponent getResultComponent() {
        return resultComponent;
    }

    public GameScreenComponent getChallengeSummaryComponent() {
        return challengeSummaryComponent;
    }

    public NumberPadComponent getChallengeListComponent() {
        return challengeListComponent;
    }

    public MainMenuComponent getMainMenuComponent() {
        return mainMenuComponent;
    }

    public BoardComponent getBoardPresenter() {
        return boardPresenter;
    }

    private MainComponent getMainHost(Activity activity) {
        // Throws ClassCastException if the activity is not a MainActivity.
        return ((MainActivity) activity).getComponent();
    }

    private AppComponent getPresenterFactory(Activity activity) {
        // The app component is held by the Application, so it lives beyond any single activity.
        return ((ChessApplication) activity.getApplication()).getAppComponent();
    }
}
