/*
 * Drives the app from launch through Driver, using named clicks, board squares, menu items, back
 * and waits. It checks what the game screen, main menu, toolbar, dialogs, ads and sounds show.
 * Saved classic games are written straight through ClassicSaveRepository before the Driver starts,
 * so the main menu offers Continue on that position. Game state comes from Driver.game(), and
 * Robolectric shadows serve started intents, drawables and played tones.
 */
package com.brivatix.chess.chessgame.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.ToneGenerator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.chess.chessgame.Driver;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.ChessApplication;
import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.game.BoardTheme;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.player.Side;
import com.brivatix.chess.chessgame.game.save.ClassicSaveRepository;
import com.brivatix.chess.chessgame.game.save.SavedGame;
import com.brivatix.chess.chessgame.game.serialization.GameStateSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the game screen, the main menu, the toolbar, the dialogs and the sounds, driven as
 * a user does from the launch. A game's end comes from a mate in one: challenge 1 of the first
 * pack, or the same position saved as a classic game (Continue).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The standard starting position, expected after a new game or after undo.
     */
    private static final String START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
    /** White mates with d6-d8 (challenge 1 of pack 11). */
    private static final String MATE_IN_ONE = "5k2/8/3R1K2/8/8/8/8/8 w - - 6 1";
    /**
     * These are the clicks that open challenge 1 and wait. Several tests use them as a shared
     * prefix.
     */
    private static final String[] CHALLENGE_1 = {"challenges_button", "Pack 1#0", "preview_board_view#0", "wait"};

    @Test
    public void launchShowsTheClassicGameUnderTheMainMenu() {
        Driver driver = new Driver();
        // At launch the title is Chess, there is no up icon, and the background is black.
        assertToolbar(driver, "Chess", false, android.R.color.black);
        // The main menu is a dialog over the game: the new game button's root is the top dialog's
        // decor view.
        assertEquals(driver.topDialog().getWindow().getDecorView(), driver.find("new_game_button").getRootView());
        assertNotNull(driver.find("boardView"));
        // The hint button shows the hints left, 5 at launch, and one use brings it to 4.
        assertEquals("Hint\n5", text(driver, "hintButton"));
        assertEquals(View.INVISIBLE, driver.activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void mainMenuStartsANewGameWithTheChosenLevelSideAndBoard() {
        // + raises the level from 1 to 2, Black gives the human Black, and boardPickerView:3 picks
        // board style 3.
        Driver driver = new Driver().perform("new_game_button", "+", "Black", "boardPickerView:3", "playGameButton", "wait");
        assertNull(driver.topDialog());
        Player computer = computer(driver.game());
        assertEquals(Side.WHITE, computer.getSide());
        assertEquals(2, computer.getLevel());
        // After the wait the computer, as White, has moved, and the human is to move.
        assertEquals(Side.BLACK, driver.game().getCurrentPlayer().getSide());
        assertEquals(BoardTheme.fromId(3), app().getAppPreferences().getBoardStyle());
        assertEquals(View.VISIBLE, driver.activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void mainMenuContinuesTheSavedGame() {
        // The menu item reopens the main menu over the game being played, and Continue then loads
        // it.
        Driver driver = new Driver().perform("new_game_button", "playGameButton", "e2", "e4", "wait", "menu:action_menu");
        Game played = driver.game();
        String fen = played.getFen();
        driver.perform("continue_button");
        // Continue builds a new Game object in the same position.
        assertNotSame(played, driver.game());
        assertEquals(fen, driver.game().getFen());
    }

    @Test
    public void mainMenuOpensChallengesAndSettingsAndGoesBack() {
        Driver driver = new Driver().perform("challenges_button");
        assertEquals("Challenges", driver.activity.getTitle().toString());
        driver.perform("back", "menu:action_menu", "settings_button");
        assertEquals("Settings", driver.activity.getTitle().toString());
        driver.perform("back", "menu:action_menu", "new_game_button", "backToMenuButton");
        assertNotNull(driver.find("challenges_button"));
        // Back from the main menu at the top level finishes the activity.
        driver.perform("back");
        assertTrue(driver.activity.isFinishing());
    }

    @Test
    public void toolbarFollowsTheScreen() {
        Driver driver = new Driver().perform("challenges_button", "Pack 1#0");
        assertToolbar(driver, "Pack 1", true, R.color.brown_dark);
        driver.perform("preview_board_view#0", "wait");
        assertToolbar(driver, "Challenge 1", true, android.R.color.black);
        // Three backs leave the challenge, the pack grid and the pack list before the menu opens
        // settings.
        driver.perform("back", "back", "back", "menu:action_menu", "settings_button");
        assertToolbar(driver, "Settings", true, R.color.white);
        driver.perform("back");
        assertToolbar(driver, "Chess", false, android.R.color.black);
    }

    @Test
    public void toolbarUndoesTheLastMovesAndOpensTheMenu() {
        Driver driver = new Driver().perform("new_game_button", "playGameButton", "e2", "e4", "wait", "menu:action_undo");
        // One undo takes back both the human's e2-e4 and the computer's reply, returning to START.
        assertEquals(START, driver.game().getFen());
        driver.perform("menu:action_menu");
        assertNotNull(driver.find("new_game_button"));
    }

    @Test
    public void toolbarReplayRestartsTheChallenge() {
        // Rd7 does not mate. After the computer's reply, the toolbar's replay asks for
        // confirmation.
        Driver driver = new Driver().perform(CHALLENGE_1).perform("d6", "d7", "wait", "menu:action_replay");
        assertTrue(driver.texts().contains("Do you want to start this challenge again?"));
        // Yes, then the consent dialog, and the challenge restarts from its first position.
        driver.perform("Yes", "Accept", "wait");
        assertEquals(MATE_IN_ONE, driver.game().getFen());
    }

    @Test
    public void hintShowsAMoveAndShareOffersTheApp() {
        Driver driver = new Driver().perform("new_game_button", "playGameButton", "hintButton", "wait");
        assertEquals("Hint\n4", text(driver, "hintButton"));
        // A hint leaves a valid pending move on the human player.
        assertTrue(driver.game().getCurrentPlayer().getPendingMove().isValid());
        driver.perform("shareButton");
        // Share starts a chooser whose wrapped intent carries the share message text.
        Intent chooser = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(driver.activity.getString(R.string.share_message_body), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void subtitleAndSpinnerFollowTheTurn() {
        Driver driver = new Driver().perform("new_game_button", "Black");
        // Clicked directly rather than through perform, so the subtitle and spinner are read while
        // the computer is still to move.
        driver.find("playGameButton").performClick();
        assertEquals("Level 1", subtitle(driver));
        assertNotNull(driver.find("progressBar"));
        driver.perform("wait");
        assertEquals("Your turn", subtitle(driver));
        assertNull(driver.find("progressBar"));
    }

    @Test
    public void promotionDialogPromotesToThePickedPiece() {
        savedGame("1r5k/P4K2/8/8/8/8/8/8 w - - 0 1");
        // a7xb8 captures on a promotion square, which opens the promotion dialog.
        Driver driver = new Driver().perform("continue_button", "a7", "b8");
        assertTrue(driver.texts().contains("Promote your pawn"));
        // Picker item 1 gives a rook, as the FEN check below shows.
        driver.perform("PawnPromotionPickerView:1", "OK");
        assertNull(driver.topDialog());
        assertTrue(driver.game().getFen().startsWith("1R"));
    }

    @Test
    public void computerEnPassantShowsItsDialog() {
        // After e2-e4 the pawn on d4 taking it en passant is Black's only move.
        savedGame("7k/5K1p/7P/8/3p4/3N4/4P3/8 w - - 0 1");
        Driver driver = new Driver().perform("continue_button", "e2", "e4", "wait");
        assertTrue(driver.texts().contains("En passant"));
        // The d4 pawn now stands on e3, and both pawns from e2 and d4 are gone.
        assertTrue(driver.game().getFen().startsWith("7k/5K1p/7P/8/8/3Np3/8/8 w"));
        driver.perform("OK");
        assertNull(driver.topDialog());
    }

    @Test
    public void classicGameEndShowsTheSummaryAndNextStartsTheNextLevel() {
        savedGame(MATE_IN_ONE);
        Driver driver = new Driver().perform("continue_button", "d6", "d8");
        // The subtitle turns to Game over while the summary dialog is up.
        assertEquals("Game over", subtitle(driver));
        assertTrue(driver.texts().containsAll(Arrays.asList("Level 1", "You won!")));
        assertEquals(3, activeStars(driver));
        // The ad stays hidden while the summary is shown.
        assertEquals(View.INVISIBLE, driver.activity.findViewById(R.id.adView).getVisibility());
        // Next and consent start the next level from the starting position.
        driver.perform("Next", "Accept");
        assertEquals(2, computer(driver.game()).getLevel());
        assertEquals(START, driver.game().getFen());
    }

    @Test
    public void summaryCloseKeepsTheFinishedBoardAndListOpensTheMainMenu() {
        savedGame(MATE_IN_ONE);
        Driver driver = new Driver().perform("continue_button", "d6", "d8", "Close");
        assertNull(driver.topDialog());
        assertEquals(View.VISIBLE, driver.activity.findViewById(R.id.adView).getVisibility());
        // The finished board still takes a touch on d8 without error, and List then opens the main
        // menu.
        driver.perform("d8", "List");
        assertNotNull(driver.find("new_game_button"));
        assertEquals(View.INVISIBLE, driver.activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void challengeSummaryRepeatsGoesToTheNextChallengeAndToTheList() {
        // Again, then consent, replays challenge 1 from its first position.
        Driver driver = new Driver().perform(CHALLENGE_1).perform("d6", "d8", "Again", "Accept", "wait");
        assertEquals(MATE_IN_ONE, driver.game().getFen());
        // The second chain run after the consent offers premium: Cancel goes on to the next challenge.
        driver.perform("d6", "d8", "Next", "Cancel");
        assertEquals("Challenge 2", driver.activity.getTitle().toString());
        // Qg7 mates in challenge 2, and List returns to the pack grid.
        driver.perform("d7", "g7", "List");
        assertEquals("Pack 1", driver.activity.getTitle().toString());
    }

    @Test
    public void soundsPlayForMoveErrorCapturePromotionCheckAndWin() {
        // a7xb8=Q+ takes, promotes and checks; after the forced Kh7, Qb8-h2 mates.
        savedGame("1r5k/P4K2/8/8/8/8/8/8 w - - 0 1");
        // The king move f7-f1 is rejected and gives the error tone, and the OK confirms the queen
        // for the promotion.
        new Driver().perform("continue_button", "f7", "f1", "a7", "b8", "OK", "wait", "b8", "h2");
        // Only the presence of each tone is checked, not the order they played in.
        awaitTones(ToneGenerator.TONE_PROP_BEEP, ToneGenerator.TONE_SUP_ERROR, ToneGenerator.TONE_PROP_BEEP2,
                ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, ToneGenerator.TONE_PROP_ACK,
                ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE);
    }

    @Test
    public void returningFromTheBackgroundKeepsOneMainMenu() {
        // After returning from the background the menu still works, and starting a game leaves no
        // dialog above it.
        Driver driver = new Driver().perform("background", "new_game_button", "playGameButton");
        assertNull(driver.topDialog());
    }

    @Test
    public void challengesOpenedFromAChallengeGoBackToIt() {
        Driver driver = new Driver().perform(CHALLENGE_1).perform("menu:action_menu", "challenges_button");
        // The ad view is gone while challenges are opened from a challenge game.
        assertEquals(View.GONE, driver.activity.findViewById(R.id.adView).getVisibility());
        driver.perform("back");
        assertEquals("Challenge 1", driver.activity.getTitle().toString());
    }

    @Test
    public void backLeavesEveryScreen() {
        Driver driver = new Driver().perform(CHALLENGE_1).perform("back");
        assertEquals("Pack 1", driver.activity.getTitle().toString());
        driver.perform("back", "back", "back");
        assertEquals("Chess", driver.activity.getTitle().toString());
        assertNotNull(driver.find("new_game_button"));
        // Back from the main menu ends the activity.
        driver.perform("back");
        assertTrue(driver.activity.isFinishing());
    }

    /** Stores a classic game as the app saves one on pause, so the main menu offers Continue. */
    @SuppressWarnings("unchecked")
    private static void savedGame(String fen) {
        // The saved game is at level 1 and has no undos, so the summary reads Level 1.
        new ClassicSaveRepository(RuntimeEnvironment.getApplication(), new GameStateSerializer(), app().getAnalyticsLogger())
                .save(new SavedGame(fen, "", fen, 1, Side.WHITE, 0, 0, 0));
    }

    private static AppComponent app() {
        return ((ChessApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /**
     * Returns the first non-human player, or null if every player is human.
     */
    private static Player computer(Game game) {
        for (Player player : game.getPlayers()) {
            if (!player.isHuman()) return player;
        }
        return null;
    }

    private static String text(Driver driver, String name) {
        return ((TextView) driver.find(name)).getText().toString();
    }

    private static String subtitle(Driver driver) {
        // String.valueOf turns a missing subtitle into the text null instead of throwing.
        return String.valueOf(((Toolbar) driver.activity.findViewById(R.id.toolbar)).getSubtitle());
    }

    private static void assertToolbar(Driver driver, String title, boolean up, int colorRes) {
        assertEquals(title, driver.activity.getTitle().toString());
        // The presence of a navigation icon stands for the up arrow.
        assertEquals(up, ((Toolbar) driver.activity.findViewById(R.id.toolbar)).getNavigationIcon() != null);
        // Compares the root view's background colour with the expected colour resource.
        assertEquals(ContextCompat.getColor(driver.activity, colorRes),
                ((ColorDrawable) driver.activity.findViewById(R.id.rootView).getBackground()).getColor());
    }

    private static int activeStars(Driver driver) {
        ViewGroup stars = (ViewGroup) driver.find("starsView");
        int active = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            if (shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.star_active) active++;
        }
        return active;
    }

    /** The tones play on the sound thread: waits up to 10 s for all of them. */
    private static void awaitTones(int... tones) {
        List<Integer> played = new ArrayList<>();
        // Each pass rereads every tone played so far, for up to 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            played.clear();
            for (ShadowToneGenerator.Tone tone : ShadowToneGenerator.getPlayedTones()) played.add(tone.type());
            boolean all = true;
            for (int tone : tones) all &= played.contains(tone);
            if (all) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The failure message lists what did play.
        throw new AssertionError("tones played: " + played);
    }
}
