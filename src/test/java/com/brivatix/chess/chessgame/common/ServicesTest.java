/*
 * Drives the launched app through Driver and then reads the results back through the app's
 * component getters, the texts on screen and the lines logged under the Analytics tag. Rules that
 * depend on time are tested by rewriting timestamps in default shared preferences: the rate record
 * as state_time_count and interstitial_time as milliseconds. After each rewrite, repeatGame asks
 * for a new game so the app checks those rules again. Consent is set through ConsentInformation
 * before launch when a test needs ads; tests that leave it unset meet the consent prompt instead.
 */
package com.brivatix.chess.chessgame.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.billingclient.api.b;
import com.brivatix.chess.chessgame.Driver;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.ads.rewarded.AdRequestWrapper;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.config.DefaultConfigProvider;
import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;
import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.game.GameScreen;
import com.brivatix.chess.chessgame.game.bitboard.SearchState;
import com.brivatix.chess.chessgame.main.MainActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app-wide services (config, hints, premium, consent, rate prompt, ads, analytics) as the app
 * wires them: ChessApplication's AppComponentImpl and MainActivity's MainComponentImpl. Times are
 * moved by writing the stored timestamps as the app would have written them that long ago.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * The application that Robolectric creates for each test; the app's components are reached
     * through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences the app reads, so that writes made here (rate_app_state,
     * interstitial_time) take effect when the app next checks them.
     */
    private final SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void remoteConfigValuesReachTheGame() {
        // Level 6 is chosen in the menu, then a fetched config caps it at 3.
        Driver driver = new Driver().perform("new_game_button", "+", "+", "+", "+", "+");
        // The level is raised from 1 to 6 by five presses before the config is set, so the later
        // assertion of 3 shows that the cap is applied when the game starts, not when the level is
        // picked.
        config("max_level_difficulty", "3", "free_hints_count", "2", "hint_level", "8");
        driver.perform("playGameButton", "hintButton", "wait");
        assertEquals(3, driver.game().getComputerLevel());
        // With free_hints_count set to 2, one hint leaves "Hint 1"; without the config the count
        // would start at 5.
        assertTrue(driver.texts().toString(), driver.texts().contains("Hint 1"));
        // The hint was searched at level 8 (the engine's node limit for level 8), not at the game's level 3.
        assertEquals(768 * 128, SearchState.nodeLimit);
    }

    @Test
    public void freeHintsCountDownAndARewardedAdRefillsThem() {
        // Personalised consent is set before launch, so an empty hint count leads straight to the
        // rewarded ad and not to the consent prompt.
        consent(ConsentStatus.PERSONALIZED);
        Driver driver = new Driver().perform("new_game_button", "playGameButton");
        assertTrue(driver.texts().toString(), driver.texts().contains("Hint 5"));
        driver.perform("hintButton", "wait");
        assertTrue(driver.texts().toString(), driver.texts().contains("Hint 4"));
        // Jumping to 1 left avoids spending four hints. One more hint then reaches "Hint 0", and
        // the next move changes the label to "Hint Ad".
        app(driver).getAppPreferences().setHintCount(1);
        driver.perform("e2", "e4", "wait", "hintButton", "wait");
        assertTrue(driver.texts().toString(), driver.texts().contains("Hint 0"));
        driver.perform("g1", "f3", "wait");
        assertTrue(driver.texts().toString(), driver.texts().contains("Hint Ad"));
        driver.perform("hintButton");
        // The analytics events are added to the failure message because the refill to 5 depends on
        // the rewarded ad's reward callback.
        assertTrue(driver.texts().toString() + events(), driver.texts().contains("Hint 5"));
        assertTrue(events().contains("ad_rewarded_reward"));
    }

    @Test
    public void consentRequiredLeadsToThePromptAndTheSettingsSwitchChangesIt() {
        // Consent is left unset here, so the consent message appears only once the free hints are
        // used up.
        Driver driver = new Driver().perform("new_game_button", "playGameButton", "hintButton", "wait");
        assertTrue(driver.texts().toString(), driver.texts().contains("Hint 4"));
        app(driver).getAppPreferences().setHintCount(0);
        driver.perform("hintButton");
        assertTrue(driver.texts().toString(), driver.texts().contains(context.getString(R.string.consent_message)));
        driver.perform("Accept");
        // Accept stores 5; the settings switch below toggles the state between 4 and 5.
        assertEquals(5, app(driver).getAppPreferences().getConsentState());
        // The wrapper is kept so that the test can check that the other consent choice builds a
        // separate request object.
        AdRequestWrapper personalized = main(driver).getAdsManager().getAdRequestWrapper();
        driver.perform("menu:action_menu", "settings_button", "switchWidget");
        assertEquals(4, app(driver).getAppPreferences().getConsentState());
        // The non-personalized choice gets a request of its own.
        assertNotSame(personalized, main(driver).getAdsManager().getAdRequestWrapper());
        driver.perform("switchWidget");
        assertEquals(5, app(driver).getAppPreferences().getConsentState());
    }

    @Test
    public void premiumStaysUnpaidSoAdsAndTheHintLimitStayAndABoughtPremiumRemovesThem() {
        consent(ConsentStatus.PERSONALIZED);
        Driver driver = new Driver().perform("new_game_button", "playGameButton");
        // This first purchase runs while no test purchase is recorded for chess_premium, so ads
        // and the "Hint 5" counter must stay. The idle lets the billing callbacks finish.
        main(driver).getPurchaseController().purchasePremium();
        driver.idle(1000);
        assertTrue(main(driver).getAdsManager().canShowBanner());
        assertTrue(driver.texts().contains("Hint 5"));
        // From this point, the second purchasePremium call is expected to remove the banner.
        b.addTestPurchase(context, "chess_premium");
        main(driver).getPurchaseController().purchasePremium();
        driver.idle(1000);
        assertFalse(main(driver).getAdsManager().canShowBanner());
        // The text is exactly "Hint" with no count, because the hint limit no longer applies once
        // premium is bought.
        assertTrue(driver.texts().toString(), driver.texts().contains("Hint"));
        assertTrue(events().contains("chess_premium_success"));
    }

    @Test
    public void theRatePromptComesAfterTheFirstDelayAndNeverAfterNo() {
        consent(ConsentStatus.PERSONALIZED);
        Driver driver = new Driver().perform("new_game_button", "playGameButton");
        // No rate record is written yet, so the first new game shows no rate question.
        repeatGame(driver);
        assertFalse(driver.texts().contains(context.getString(R.string.rate_app_question_title)));
        // State 0, last time 21 minutes ago, shown 0 times; this is past the first delay, so the
        // next game shows the question.
        rateRecord(0, TimeUnit.MINUTES.toMillis(21), 0);
        repeatGame(driver);
        assertTrue(driver.texts().toString(), driver.texts().contains(context.getString(R.string.rate_app_question_title)));
        driver.perform("No");
        assertEquals(1, app(driver).getAppPreferences().getRateAppState());
        // After "No" (state 1), even a record 9 days old does not bring the question back.
        assertFalse(ratePromptShown(driver, 1, TimeUnit.DAYS.toMillis(9), 1));
    }

    @Test
    public void theRatePromptRepeatsAfterItsIntervalAtMostFiveTimesAndNotOnceRated() {
        consent(ConsentStatus.PERSONALIZED);
        Driver driver = new Driver().perform("new_game_button", "playGameButton");
        // State 3, shown once: 23 hours since the last showing is too soon, 25 hours is enough.
        assertFalse(ratePromptShown(driver, 3, TimeUnit.HOURS.toMillis(23), 1));
        assertTrue(ratePromptShown(driver, 3, TimeUnit.HOURS.toMillis(25), 1));
        // "Yes" followed by "Rate" stores state 4, and state 4 blocks the question even after 25
        // hours.
        driver.perform("Yes", "Rate");
        assertEquals(4, app(driver).getAppPreferences().getRateAppState());
        assertFalse(ratePromptShown(driver, 4, TimeUnit.HOURS.toMillis(25), 1));
        // State 2 still shows after a fourth showing; after "back" closes it, a count of 5 stops
        // it for good.
        assertTrue(ratePromptShown(driver, 2, TimeUnit.HOURS.toMillis(25), 4));
        driver.perform("back");
        assertFalse(ratePromptShown(driver, 2, TimeUnit.HOURS.toMillis(25), 5));
    }

    @Test
    public void anInterstitialIsShownAtMostOncePerConfiguredInterval() {
        consent(ConsentStatus.PERSONALIZED);
        Driver driver = new Driver().perform("new_game_button", "playGameButton");
        repeatGame(driver);
        // The 0 is the value returned when nothing is stored. A positive value means the first
        // repeated game showed an interstitial.
        long shown = app(driver).getAppPreferences().getLastInterstitialTime(0);
        assertTrue(shown > 0);
        // 170 seconds ago is inside the interval and 181 seconds ago is outside it, so the
        // configured interval lies between those two values.
        long notYet = System.currentTimeMillis() - 170000;
        store.edit().putLong("interstitial_time", notYet).apply();
        repeatGame(driver);
        // The stored time is unchanged, which means no interstitial was shown this time.
        assertEquals(notYet, app(driver).getAppPreferences().getLastInterstitialTime(0));
        store.edit().putLong("interstitial_time", System.currentTimeMillis() - 181000).apply();
        repeatGame(driver);
        assertTrue(app(driver).getAppPreferences().getLastInterstitialTime(0) >= shown);
    }

    @Test
    public void theBannerLoadsOnlyWhenAdsAreAllowedAndIsDestroyedWithTheActivity() {
        Driver driver = new Driver();
        // The banner exists before consent is given, but clicks on it log nothing until ads are
        // allowed.
        View banner = driver.activity.findViewById(R.id.adView);
        banner.performClick();
        assertFalse(events().contains("ad_banner_clicked"));
        main(driver).getConsentManager().acceptPersonalizedAds();
        banner.performClick();
        assertTrue(events().contains("ad_banner_clicked"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(driver.activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(driver.activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(driver.activity);
        // The log is cleared after the activity is destroyed, so the next check sees only a click
        // on the destroyed banner.
        ShadowLog.reset();
        banner.performClick();
        assertFalse(events().contains("ad_banner_clicked"));
    }

    @Test
    public void adsReloadWhenTheNetworkComesBack() {
        consent(ConsentStatus.PERSONALIZED);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no active network at launch, no rewarded ad can load.
        network.setActiveNetworkInfo(null);
        Driver driver = new Driver();
        assertFalse(main(driver).getAdsManager().isRewardedLoaded());
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is what makes the app look at the network again; changing the shadow's
        // network info on its own would not trigger a reload.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        driver.idle(1000);
        assertTrue(main(driver).getAdsManager().isRewardedLoaded());
        assertTrue(main(driver).getAdsManager().isInterstitialLoaded());
    }

    @Test
    public void analyticsEventsReachTheAnalyticsStandIn() {
        // The install time is set one day back before Driver launches the app, so the launch logs
        // retention_d1.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1);
        Driver driver = new Driver().perform("new_game_button", "playGameButton");
        app(driver).getAppPreferences().setHintCount(0);
        driver.perform("hintButton", "Accept");
        List<String> events = events();
        assertTrue(events.toString(), events.contains("retention_d1"));
        assertTrue(events.toString(), events.contains("game_start_1"));
        // Two separate events are expected: game_start_1 and game_start with the level as a
        // parameter.
        assertTrue(events.toString(), events.contains("game_start level=1"));
        assertTrue(events.toString(), events.contains("consent_show source=hint"));
        assertTrue(events.toString(), events.contains("consent_accepted"));
    }

    @Test
    public void retentionCountsCalendarDaysAcrossADaylightSavingChange() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed for this test only and restored in finally, so later tests
        // in the same JVM keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Calendar install = Calendar.getInstance();
            install.set(2025, Calendar.MARCH, 9, 10, 0);
            long day = TimeUnit.DAYS.toMillis(1);
            AnalyticsLogger analytics = ((ChessApplication) context).getAppComponent().getAnalyticsLogger();
            // Installs 24 and 48 hours apart must count as days 1 and 2. The exact list also shows
            // that nothing else was logged, because no app was launched here.
            analytics.logRetention(install.getTimeInMillis(), install.getTimeInMillis() + day);
            analytics.logRetention(install.getTimeInMillis(), install.getTimeInMillis() + 2 * day);
            assertEquals(Arrays.asList("retention_d1", "retention_d2"), events());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Asks for the next game as the game summary's repeat button does. */
    private static void repeatGame(Driver driver) {
        // The fragment tag is the one the classic game screen is added under, and the cast assumes
        // that the fragment implements GameScreenListener.
        Fragment game = ((MainActivity) driver.activity).getSupportFragmentManager().findFragmentByTag("game_fragment_classic_game");
        ((GameScreen.GameScreenListener) game).onDialogAction(DialogAction.REPEAT_GAME);
        // The idle lets the rule chain before a new game (prompts, interstitial) and the new
        // game's start run before the test reads the screen.
        driver.idle(1000);
    }

    /** Writes the rate prompt's stored state (answer, last shown, times shown), then asks for the next game. */
    private boolean ratePromptShown(Driver driver, int state, long shownAgo, int shownCount) {
        rateRecord(state, shownAgo, shownCount);
        repeatGame(driver);
        return driver.texts().contains(context.getString(R.string.rate_app_question_title));
    }

    private void rateRecord(int state, long shownAgo, int shownCount) {
        // Writes a state_time_count record. For example, state 3 shown once 25 hours ago becomes
        // "3_" followed by now minus 90000000, then "_1".
        store.edit().putString("rate_app_state", state + "_" + (System.currentTimeMillis() - shownAgo) + "_" + shownCount).apply();
    }

    private void config(String... keysAndValues) {
        // Starts from the app's full defaults so that only the named keys change. The arguments
        // are read as key and value pairs, so an odd count fails on the missing value.
        Map<String, Object> values = new DefaultConfigProvider().getDefaults();
        for (int i = 0; i < keysAndValues.length; i += 2) values.put(keysAndValues[i], keysAndValues[i + 1]);
        FirebaseRemoteConfig.getInstance().setDefaults(values);
    }

    private void consent(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
    }

    private static AppComponent app(Driver driver) {
        return ((ChessApplication) driver.activity.getApplication()).getAppComponent();
    }

    private static MainComponent main(Driver driver) {
        return ((MainActivity) driver.activity).getComponent();
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        // Collects the messages logged under the Analytics tag, in logged order; the tests match
        // whole messages such as "consent_show source=hint".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) events.add(item.msg);
        return events;
    }
}
