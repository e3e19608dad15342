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
    private SettingsComponent settingsComponent;
    private GameComponent gameComponent;
    private ListComponent listComponent;
    private ResultComponent resultComponent;
    private GameScreenComponent challengeSummaryComponent;
    private NumberPadComponent challengeListComponent;
    private MainMenuComponent mainMenuComponent;
    private BoardComponent packCategoryComponent;

    public void initSettingsComponent(Activity activity, SettingsFragment fragment) {
        // The host activity must be a MainActivity and its application a ChessApplication, or the
        // casts in the helpers throw.
        settingsComponent = new GameSettingsFactory(fragment, getMainComponent(activity), getAppComponent(activity));
    }

    public void releaseSettingsComponent() {
        settingsComponent = null;
    }

    public void initGameComponent(Activity activity, GameFragment fragment) {
        // A second call replaces the earlier component, and nothing releases it first.
        gameComponent = new GameComponentImpl(fragment, getAppComponent(activity), getMainComponent(activity));
    }

    public void releaseGameComponent() {
        gameComponent = null;
    }

    public void initListComponent(Activity activity, PackListFragment fragment) {
        // Needs only the main component, not the app component.
        listComponent = new ListComponentImpl(fragment, getMainComponent(activity));
    }

    public void releaseListComponent() {
        listComponent = null;
    }

    public void initChallengeListComponent(Activity activity, ChallengeListFragment fragment) {
        // Clear it with releaseChallengeListComponent.
        challengeListComponent = new NumberPadComponentImpl(fragment, getMainComponent(activity), getAppComponent(activity));
    }

    public void releaseChallengeListComponent() {
        challengeListComponent = null;
    }

    public void initResultComponent(LevelSummaryDialog dialog) {
        // Needs no activity. The component is built from the dialog alone.
        resultComponent = new ResultComponentImpl(dialog);
    }

    public void releaseResultComponent() {
        resultComponent = null;
    }

    public void initChallengeSummaryComponent(Activity activity, ChallengeSummaryDialog dialog) {
        // It needs only the app component, not the main component.
        challengeSummaryComponent = new GameScreenComponentImpl(dialog, getAppComponent(activity));
    }

    public void releaseChallengeSummaryComponent() {
        challengeSummaryComponent = null;
    }

    public void initMainMenuComponent(Activity activity, MainMenuFragment menuFragment) {
        // Clear it with releaseMainMenuComponent.
        mainMenuComponent = new MainMenuComponentImpl(getMainComponent(activity), getAppComponent(activity), menuFragment);
    }

    public void releaseMainMenuComponent() {
        mainMenuComponent = null;
    }

    public void initPackCategoryComponent(PackCategoryViewHolder viewHolder) {
        // The activity is taken from the item view's context. A context that is not an Activity
        // throws ClassCastException.
        Activity activity = (Activity) viewHolder.itemView.getContext();
        packCategoryComponent = new BoardComponentImpl(viewHolder, getMainComponent(activity), getAppComponent(activity));
    }

    public SettingsComponent getSettingsComponent() {
        return settingsComponent;
    }

    public GameComponent getGameComponent() {
        return gameComponent;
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

    public BoardComponent getPackCategoryComponent() {
        return packCategoryComponent;
    }

    private MainComponent getMainComponent(Activity activity) {
        // Throws ClassCastException if the activity is not a MainActivity.
        return ((MainActivity) activity).getComponent();
    }

    private AppComponent getAppComponent(Activity activity) {
        // Throws ClassCastException if the application is not a ChessApplication.
        return ((ChessApplication) activity.getApplication()).getAppComponent();
    }
}
