/*
 * Robolectric tests drive the app through Driver, which taps views named by text, id or
 * "view:child" and finds views the same way, chaining several taps in one perform call. The tests
 * check what the settings screen does, not how it looks: which entries appear, which intents
 * start, which log lines appear and which drawables show. The static helpers at the end read that
 * state back from the application's preferences object, from Robolectric's started-activity queue
 * and log, and from the shown drawable's resource id. Paid state and feature flags must be in
 * place before the settings screen opens.
 */
package com.brivatix.chess.chessgame.settings;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.b;
import com.brivatix.chess.chessgame.Driver;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.ChessApplication;
import com.brivatix.chess.chessgame.common.config.DefaultConfigProvider;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.game.BoardTheme;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen as the main menu opens it, and the custom attributes that the layouts set
 * on the board views and the board-style picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void entriesOfAnUnpaidAppOpenTheStoreSwitchConsentAndStartThePurchase() {
        // perform returns the Driver itself, so the screen is already open for the finds and taps
        // below.
        Driver driver = new Driver().perform("settings_button");
        assertNull("sudoku is off in the config", driver.find("Play sudoku"));
        driver.perform("Rate the game");
        // Each store entry starts exactly one intent, so nextStarted after each tap reads that
        // tap's intent.
        assertEquals("market://details?id=com.brivatix.chess.chessgame", nextStarted(driver));
        driver.perform("Play draughts");
        assertEquals("market://details?id=rb.checkers.damas", nextStarted(driver));
        driver.perform("Personalized ads");
        // Each tap of the same entry moves the stored consent state on, so the second tap must
        // give a different value.
        assertEquals(4, host(driver).getConsentState());
        driver.perform("Personalized ads");
        assertEquals(5, host(driver).getConsentState());
        driver.perform("Premium");
        // No purchase is registered here, so the billing flow ends as cancelled and the screen
        // keeps its unpaid entries.
        assertTrue(logged("chess_premium_settings"));
        assertNotNull("the purchase ends unpaid", driver.find("Premium"));
        assertNotNull(driver.find("Personalized ads"));
    }

    @Test
    public void paidAppHidesAdsAndPremiumAndTheConfigChoosesTheOtherGames() {
        // Stored in shared preferences before the Driver starts the app, so the owned-purchase
        // query at startup already reports it.
        b.addTestPurchase(RuntimeEnvironment.getApplication(), "chess_premium");
        Map<String, Object> config = new DefaultConfigProvider().getDefaults();
        config.put("cross_sudoku_enabled", "true");
        config.put("cross_draughts_enabled", "false");
        Driver driver = new Driver();
        // Applied after the app starts but before settings opens; the assertions below show the
        // screen reads these flags when it opens.
        FirebaseRemoteConfig.getInstance().setDefaults(config);
        driver.perform("settings_button");
        assertNull(driver.find("Premium"));
        assertNull(driver.find("Personalized ads"));
        assertNull(driver.find("Play draughts"));
        driver.perform("Play sudoku");
        assertEquals("market://details?id=brivatix.free.sudoku", nextStarted(driver));
    }

    @Test
    public void boardStylePickerSharesTheStyleWithTheMainMenu() {
        // One step right from the default style gives the red board, in both the preview and the
        // stored preferences.
        Driver driver = new Driver().perform("settings_button", "arrow_right");
        assertEquals(R.drawable.board_red, shownRes(driver.find("board_preview")));
        assertEquals(BoardTheme.RED, host(driver).getBoardStyle());
        driver.perform("back", "menu:action_menu", "new_game_button");
        // Child 1 of the new-game picker is the style chosen in settings, read back from the
        // shared preferences.
        assertTrue(((ViewGroup) driver.find("BoardPickerView")).getChildAt(1).isSelected());
        // Choosing child 3 in the new-game picker must change the settings preview after settings
        // is reopened.
        driver.perform("BoardPickerView:3", "Back", "settings_button");
        assertEquals(R.drawable.board_stone, shownRes(driver.find("board_preview")));
    }

    @Test
    public void layoutAttributesReachTheViewsThatReadThemByIndex() {
        Driver driver = new Driver();
        assertNotNull("the game board takes touches", shadowOf(driver.find("boardView")).getOnTouchListener());
        driver.perform("challenges_button", "Pack 1#0");
        assertNull("a preview board does not", shadowOf(driver.find("preview_board_view")).getOnTouchListener());
        // The picker's array holds the six boards: left of the first is the last. No arrow tint is set.
        driver.perform("back", "back", "menu:action_menu", "settings_button", "arrow_left");
        assertEquals(R.drawable.board_wave_blue, shownRes(driver.find("board_preview")));
        assertEquals(R.drawable.arrow_left, shownRes(driver.find("arrow_left")));
    }

    private static DialogHost host(Driver driver) {
        // Consent state and board style are both read from the one preferences object the app
        // component owns.
        return ((ChessApplication) driver.activity.getApplication()).getAppComponent().getAppPreferences();
    }

    private static String nextStarted(Driver driver) {
        // Takes the intent off the queue, so each call sees a newer one; with none left, getAction
        // fails on null.
        Intent intent = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A prefix match also counts log lines that carry more text after the event name.
            if (item.msg.startsWith(event)) return true;
        }
        return false;
    }

    private static int shownRes(View image) {
        // Compares the resource the drawable was created from, so assertions can use R.drawable
        // ids directly.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }
}
