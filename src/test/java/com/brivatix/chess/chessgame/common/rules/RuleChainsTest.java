/*
 * Runs the rule chains that come before the next game, a replay or a hint. Each chain offers its
 * steps in turn: consent, the premium offer, the rate question, the cross-promotion and an
 * interstitial. After that, the chain's own action runs. Each test first marks the earlier steps
 * as done: it sets consent, calls markRewardOfferShown, sets the rate state to 4 or sets the promo
 * state to 2. This lets only the step under test appear. Waits are simulated by timePassed, which
 * moves a stored state_time_count record back in time. The canRun tests build DialogStep and
 * CrossPromoStep directly on the app's preferences.
 */
package com.brivatix.chess.chessgame.common.rules;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivatix.chess.chessgame.Driver;
import com.brivatix.chess.chessgame.common.ChessApplication;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.common.rules.dialog.DialogStep;
import com.brivatix.chess.chessgame.common.rules.promo.CrossPromoStep;
import com.brivatix.chess.chessgame.component.AppComponent;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rule chains that run before repeat, next and hint: each step's dialog, then the chain's
 * own action, and the conditions that decide which step runs. The state a step needs is stored
 * as the app would have it after that much time passed.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleChainsTest {

    /**
     * Black king f8, white rook d6, white king f6; Rd8 is mate, and the tests expect the board to
     * return to exactly this position after a replay.
     */
    private static final String MATE_IN_ONE = "5k2/8/3R1K2/8/8/8/8/8 w - - 6 1";
    /**
     * Opens the first challenge of pack 1 and wins it with d6 to d8, which brings up the end
     * dialog with Again and Next.
     */
    private static final String[] CHALLENGE_1_WON = {"challenges_button", "Pack 1#0", "preview_board_view#0", "wait", "d6", "d8"};
    /**
     * Used both as the key of the promotion's record and as the package id in the store link.
     */
    private static final String DRAUGHTS = "rb.checkers.damas";
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    @Test
    public void consentPromptComesBeforeAHintOnceTheFreeHintsAreUsed() {
        host().setHintCount(0);
        Driver driver = new Driver().perform("new_game_button", "playGameButton", "hintButton");
        assertTrue(driver.texts().contains("Personalized ads"));
        driver.perform("Accept", "wait");
        assertNull(driver.topDialog());
        // Accept leaves consent state 5 and closes every dialog, and the chain then goes on to its
        // hint action.
        assertEquals(5, host().getConsentState());
        // The hint chain's action with no free hints left: a rewarded video refills them.
        assertEquals(5, host().getHintCount());
    }

    @Test
    public void premiumOfferThenTheActionAndNotAgainWithinItsInterval() {
        consentGiven();
        // Only consent is settled here, so the premium offer is the first step that can run after
        // the win.
        Driver driver = new Driver().perform(CHALLENGE_1_WON).perform("Again");
        assertTrue(driver.texts().contains("Premium"));
        driver.perform("Cancel", "wait");
        assertEquals(MATE_IN_ONE, driver.game().getFen());
        driver.perform("d6", "d8", "Again", "wait");
        assertNull(driver.topDialog());
        // A second replay right after the offer shows no dialog, because the offer's interval has
        // not passed, yet the position is still reset.
        assertEquals(MATE_IN_ONE, driver.game().getFen());
    }

    @Test
    public void rateQuestionThenRateAppLaterThenTheActionAndNoEndsTheQuestion() {
        consentGiven();
        // Marking the offer as shown skips the premium step, so the rate question is the first
        // step that can run.
        host().markRewardOfferShown();
        // Moving the rate record back an hour takes it past the first delay, which the canRun test
        // below puts at no more than 20 minutes.
        timePassed(HOUR, "rate_app_state");
        Driver driver = new Driver().perform(CHALLENGE_1_WON).perform("Again");
        assertTrue(driver.texts().contains("Do you like this game?"));
        driver.perform("Yes");
        assertTrue(driver.texts().contains("Rate the game"));
        driver.perform("Later", "wait");
        // "Later" on the rating screen stores state 3 and still runs the replay.
        assertEquals(3, host().getRateAppState());
        assertEquals(MATE_IN_ONE, driver.game().getFen());

        timePassed(24 * HOUR, "rate_app_state");
        driver.perform("d6", "d8", "Again", "No", "wait");
        // "No" stores state 1, and the final check shows that state 1 never runs again, even 24
        // hours later.
        assertEquals(1, host().getRateAppState());
        assertEquals(MATE_IN_ONE, driver.game().getFen());
        timePassed(24 * HOUR, "rate_app_state");
        assertFalse(new DialogStep(host(), app().getRateAppController()).canRun());
    }

    @Test
    public void rateAppOpensTheStore() {
        consentGiven();
        host().markRewardOfferShown();
        timePassed(HOUR, "rate_app_state");
        Driver driver = new Driver().perform(CHALLENGE_1_WON).perform("Again", "Yes", "Rate");
        // The store link is built from the app's own package id; after rating, the state is 4.
        assertEquals("market://details?id=" + driver.activity.getPackageName(),
                shadowOf(driver.activity).getNextStartedActivity().getDataString());
        assertEquals(4, host().getRateAppState());
    }

    @Test
    public void crossPromotionLaterThenTheActionAndInstallOpensTheStore() {
        settledUpToThePromotion();
        // 19 hours is past the promotion's 18-hour interval, which the canRun test below checks.
        timePassed(19 * HOUR, DRAUGHTS);
        Driver driver = new Driver().perform(CHALLENGE_1_WON).perform("Next");
        assertTrue(driver.texts().contains("Play draughts"));
        driver.perform("Later");
        // The title shows that "Later" let the Next action run, which opened challenge 2.
        assertEquals("Challenge 2", driver.activity.getTitle().toString());

        timePassed(19 * HOUR, DRAUGHTS);
        // d7 to g7 wins challenge 2; "Install" opens the store page for the draughts package and
        // stores promo state 2.
        driver.perform("d7", "g7", "Again", "Install");
        assertEquals("market://details?id=" + DRAUGHTS, shadowOf(driver.activity).getNextStartedActivity().getDataString());
        assertEquals(2, host().getPromoState(DRAUGHTS));
    }

    @Test
    public void interstitialShowsAndClosesThenTheAction() {
        settledUpToThePromotion();
        // Promo state 2 removes the promotion, leaving the interstitial as the only step before
        // the action.
        host().setPromoState(DRAUGHTS, 2);
        Driver driver = new Driver().perform(CHALLENGE_1_WON).perform("Again", "wait");
        assertNull(driver.topDialog());
        assertEquals(MATE_IN_ONE, driver.game().getFen());
        assertTrue(host().getLastInterstitialTime(0) > 0);
    }

    @Test
    public void rateQuestionWaitsItsIntervalsUpToItsLimit() {
        DialogStep step = new DialogStep(host(), app().getRateAppController());
        // With no time passed since the record was created, the rate question cannot run.
        assertFalse(step.canRun());
        timePassed(TimeUnit.MINUTES.toMillis(20), "rate_app_state");
        assertTrue(step.canRun());
        // Each loop records one showing, checks that it is then too soon, and moves time 24 hours
        // on. After the fifth showing, canRun stays false: the limit is five showings.
        for (int shown = 1; shown <= 5; shown++) {
            app().getRateAppController().recordShown();
            assertFalse(step.canRun());
            timePassed(24 * HOUR, "rate_app_state");
            assertEquals(shown < 5, step.canRun());
        }
    }

    @Test
    public void crossPromotionWaitsItsIntervalUpToItsLimitAndStopsAfterTheInstall() {
        CrossPromoStep step = new CrossPromoStep(host(), app().getAnalyticsLogger(), DRAUGHTS);
        // The promotion is not offered before its interval has passed.
        assertFalse(step.canRun());
        // Five showings are allowed, each one after 18 hours. The sixth check fails even though 18
        // more hours have passed.
        for (int shown = 0; shown < 5; shown++) {
            timePassed(18 * HOUR, DRAUGHTS);
            assertTrue(step.canRun());
            host().markPromoShown(DRAUGHTS);
        }
        timePassed(18 * HOUR, DRAUGHTS);
        assertFalse(step.canRun());
        host().setPromoState(DRAUGHTS, 2);
        // A new step built after state 2 is stored cannot run, which matches what happens after
        // Install.
        assertFalse(new CrossPromoStep(host(), app().getAnalyticsLogger(), DRAUGHTS).canRun());
    }

    /** The state after the user accepted personalised ads. */
    private static void consentGiven() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
    }

    /** Consent given, the premium offer just shown and the game already rated. */
    private static void settledUpToThePromotion() {
        consentGiven();
        host().markRewardOfferShown();
        host().setRateAppState(4);
    }

    /** Moves the last shown time of these records (state_time_count) back, as if that much time passed. */
    private static void timePassed(long millis, String... keys) {
        // The record must already exist in three parts. An absent key splits into a single empty
        // part, and record[1] then fails.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        for (String key : keys) {
            String[] record = preferences.getString(key, "").split("_");
            // Only the middle part changes. For example, "3_50000000_1" with one hour passed
            // becomes "3_46400000_1".
            preferences.edit().putString(key, record[0] + "_" + (Long.parseLong(record[1]) - millis) + "_" + record[2]).apply();
        }
    }

    private static AppComponent app() {
        return ((ChessApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    private static DialogHost host() {
        return app().getAppPreferences();
    }
}
