/*
 * Navigates between full-screen fragments in one container and keeps its own ordered list of tags
 * as the back stack, separate from the FragmentManager's. showFragment and popToTag each build one
 * transaction that hides, removes or shows fragments to match that list, commit it at once, and
 * then pass the list to the back stack listener. The store, rate, promo and share methods start
 * external activities. Each game-screen action sets pendingHandler to one injected Rule and
 * applies it; a false result, or a later cancelAction, runs that rule's fallback and resets it to
 * Rule.ALWAYS.
 */
package com.brivatix.chess.chessgame.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.brivatix.chess.chessgame.GameFragment;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.crosspromo.DraughtsPromoConfig;
import com.brivatix.chess.chessgame.common.crosspromo.SudokuPromoConfig;
import com.brivatix.chess.chessgame.common.rules.Rule;
import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;
import com.brivatix.chess.chessgame.game.challenge.list.ChallengeListFragment;
import com.brivatix.chess.chessgame.game.challengepacks.ui.PackListFragment;
import com.brivatix.chess.chessgame.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentNavigator implements Navigator {

    private final AppCompatActivity activity;
    private final AnalyticsLogger analyticsLogger;

    /**
     * Rule of the action in progress. It stays set after a successful apply until cancelAction
     * resets it, so cancelAction runs the fallback of the last dispatched action.
     */
    private Rule pendingHandler = Rule.ALWAYS;

    private final Rule defaultHandler;
    private final Rule premiumHandler;
    private final Rule lostHandler;
    private final Rule wonHandler;
    private final Rule drawHandler;

    /**
     * Tags in the order they were last shown. A tag appears at most once, since showFragment moves
     * a tag that is already listed to the top.
     */
    private final List<String> backStack = new ArrayList<>();
    /**
     * Never null, because setBackStackListener maps null to EMPTY.
     */
    private BackStackListener backStackListener = BackStackListener.EMPTY;

    public FragmentNavigator(AppCompatActivity activity, AnalyticsLogger analyticsLogger,
                             Rule defaultHandler, Rule premiumHandler, Rule lostHandler, Rule wonHandler,
                             Rule drawHandler) {
        this.activity = activity;
        this.analyticsLogger = analyticsLogger;
        this.defaultHandler = defaultHandler;
        this.premiumHandler = premiumHandler;
        this.lostHandler = lostHandler;
        this.wonHandler = wonHandler;
        this.drawHandler = drawHandler;
    }

    @Override
    public void showClassicGame() {
        // Starts a game from the standard chess starting position in FEN, always under the same
        // tag, so a new classic game replaces the previous one.
        showFragment(GameFragment.newInstance("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1"),
                "game_fragment_classic_game");
    }
    private void showFragment(Fragment fragment, String tag) {
        // Showing a tag that is already listed moves it to the top of the list.
        backStack.remove(tag);
        backStack.add(tag);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction fragTransaction = fm.beginTransaction();
        // Example: with the list [classic, settings], showing classic gives [settings, classic];
        // the old classic fragment is removed, settings is hidden, and the new instance is added
        // on top. Fragments already being removed are skipped, so a pending removal is not turned
        // into a hide.
        for(Fragment frag : fm.getFragments()) {
            if(tag.equals(frag.getTag())) {
                fragTransaction.remove(frag);
            } else if(!frag.isRemoving()) {
                fragTransaction.hide(frag);
            }
        }
        // the new fragment goes into the container under its tag
        fragTransaction.add(R.id.fragmentContainer, fragment, tag);
        // Commits synchronously, so the listener below sees fragments that match the list.
        // Allowing state loss lets navigation run after the activity state has been saved.
        fragTransaction.commitNowAllowingStateLoss();
        // The listener gets the live list rather than a copy, so later navigation changes what it
        // holds.
        backStackListener.onFragmentStackChanged(backStack);
    }


    @Override
    public String getCurrentTag() {
        // The last entry is the visible screen; when nothing has been shown yet, an empty string
        // comes back.
        return backStack.isEmpty() ? "" : backStack.get(backStack.size() - 1);
    }


    @Override
    public boolean popBackStack() {
        // The bottom entry is never popped, so with one entry or none nothing changes and false is
        // returned. Example: [classic, settings] becomes [classic], classic is shown, and true is
        // returned.
        if(backStack.size() > 1) {
            String topTag = backStack.remove(backStack.size() - 1);
            popToTag(topTag);
            return true;
        }
        return false;
    }


    /**
     * Expects the popped tag to be gone from backStack already, so the loop below only sees the
     * remaining entries.
     */
    private void popToTag(String topTag) {

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction fragTransaction = fm.beginTransaction();

        Fragment topBackStackFrag = fm.findFragmentByTag(topTag);
        if (topBackStackFrag != null) {
            fragTransaction.remove(topBackStackFrag);
        }

        // Index of the entry that becomes visible after the pop.
        int topIndex = backStack.size() - 1;

        // Walks the remaining stack from bottom to top. The new top gets its own call, and lower
        // entries are handled according to isRemoving().
        for(int i = 0; i <= topIndex; i++) {
            // Tags with no fragment in the manager are skipped.
            Fragment oldFragment = fm.findFragmentByTag(backStack.get(i));
            if(oldFragment != null) {
                if(i == topIndex) {
                    fragTransaction.show(oldFragment);
                } else if(!backStack.contains(oldFragment.getTag())) {
                    fragTransaction.remove(oldFragment);
                } else {
                    if(!oldFragment.isRemoving()) {
                        fragTransaction.hide(oldFragment);
                    }
                }
            }
        }
        fragTransaction.commitNowAllowingStateLoss();
        backStackListener.onFragmentStackChanged(backStack);
    }

    @Override
    public void showChallengeGame(String fen, long packId, long challengeId) {
        // The challenge start is logged before the game fragment is shown.
        analyticsLogger.logChallengeStart(challengeId);
        // Every challenge shares one tag, so a later challenge takes the back stack entry of an
        // earlier one.
        showFragment(GameFragment.createWithArguments(fen, packId, challengeId, activity.getString(R.string.challenge, challengeId)),
                "game_fragment_challenge_game");
    }

    @Override
    public void showSettings() {
        showFragment(SettingsFragment.newInstance(), "settings_fragment");
    }

    @Override
    public void showChallengePackList() {
        showFragment(PackListFragment.newInstance(), "challenge_pack_list_fragment");
    }

    @Override
    public void showChallengePack(long packId, String packTitle) {
        showFragment(ChallengeListFragment.newInstance(packId, packTitle),
                "challenge_pack_fragment");
    }

    @Override
    public void openStoreLink(String packageName) {
        openStore(activity, packageName);
    }

    @Override
    public void rateApp() {
        // Rating opens this app's own store page.
        openStore(activity, activity.getPackageName());
    }

    @Override
    public void openDraughtsPromo() {
        DraughtsPromoConfig config = new DraughtsPromoConfig();
        // The promo config only supplies the package whose store page is opened.
        openStore(activity, config.getPackageName());
    }

    @Override
    public void openSudokuPromo() {
        SudokuPromoConfig config = new SudokuPromoConfig();
        openStore(activity, config.getPackageName());
    }

    @Override
    public void shareApp() {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        String shareBody = activity.getString(R.string.share_message_body);
        String shareSub = activity.getString(R.string.app_name);
        shareIntent.putExtra("android.intent.extra.SUBJECT", shareSub);
        shareIntent.putExtra("android.intent.extra.TEXT", shareBody);
        try {
            // Logged before startActivity, so the share is counted even when no activity takes it
            // and the exception below is swallowed.
            analyticsLogger.logActionShare();
            activity.startActivity(Intent.createChooser(shareIntent,
                    activity.getString(R.string.share)));
        } catch (ActivityNotFoundException e) {
            // no app can handle sharing
        }
    }


    @Override
    public void setBackStackListener(BackStackListener listener) {
        backStackListener = listener != null ? listener : BackStackListener.EMPTY;
    }

    /**
     * Tries the market URI first and falls back to the web store page when no activity handles it.
     */
    private static void openStore(Context context, String packageName) {
        Intent marketIntent = new Intent("android.intent.action.VIEW",
                marketUri(packageName));
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // no market app installed
            context.startActivity(new Intent("android.intent.action.VIEW",
                    webStoreUri(packageName)));
        }
    }

    private static Uri webStoreUri(String packageName) {
        return Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
    }

    private static Uri marketUri(String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }

    @Override
    public void onDefaultAction(GameScreenListener callback) {
        pendingHandler = defaultHandler;
        dispatchAction(callback);
    }

    /**
     * A rule that returns false is cancelled at once, which runs its fallback and resets
     * pendingHandler.
     */
    private void dispatchAction(GameScreenListener callback) {
        if(!pendingHandler.apply(callback)) {
            cancelAction(callback);
        }
    }

    /**
     * Each action picks one constructor-supplied rule: repeat uses premiumHandler, next challenge
     * uses wonHandler, next level uses lostHandler and hint uses drawHandler.
     */
    @Override
    public void onRepeatGameAction(GameScreenListener callback) {
        pendingHandler = premiumHandler;
        dispatchAction(callback);
    }

    @Override
    public void onNextChallengeAction(GameScreenListener callback) {
        pendingHandler = wonHandler;
        dispatchAction(callback);
    }

    @Override
    public void onNextLevelAction(GameScreenListener callback) {
        pendingHandler = lostHandler;
        dispatchAction(callback);
    }

    @Override
    public void onHintAction(GameScreenListener callback) {
        pendingHandler = drawHandler;
        dispatchAction(callback);
    }

    /**
     * Runs the fallback of whichever rule was dispatched last, or of Rule.ALWAYS when none is
     * pending, then resets the pending rule.
     */
    @Override
    public void cancelAction(GameScreenListener callback) {
        pendingHandler.applyFallback(callback);
        pendingHandler = Rule.ALWAYS;
    }
}
