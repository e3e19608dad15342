/*
 * Drives the challenge screens and the classic level picker through Driver by named clicks, as a
 * user would. It checks locks, stars, previews and progress text. Some tests first write results
 * into ChallengePackRepository to stand for challenges already solved. Lists redrawn after a game
 * are checked through eventually, which keeps idling until the assertions hold.
 */
package com.brivatix.chess.chessgame.game.challenge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.brivatix.chess.chessgame.Driver;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.ChessApplication;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.view.BoardView;
import com.brivatix.chess.chessgame.game.challengepacks.data.ChallengePackRepository;
import com.brivatix.chess.chessgame.game.player.Side;
import com.brivatix.chess.chessgame.game.save.ClassicSaveRepository;
import com.brivatix.chess.chessgame.game.save.SavedGame;
import com.brivatix.chess.chessgame.game.serialization.GameStateSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The challenge screens as the main menu opens them: the pack list, a pack's grid, a challenge
 * game and its summary; and the best stars per level of the classic game. The screen is tall, so
 * all ten cells of a pack's grid are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ChallengesTest {

    /**
     * These FENs are the expected previews and start positions. FEN_1 is challenge 1, FEN_2 is
     * challenge 2 and FEN_16 is challenge 16.
     */
    private static final String FEN_1 = "5k2/8/3R1K2/8/8/8/8/8 w - - 6 1";
    private static final String FEN_2 = "7k/3Q4/5K2/8/8/8/8/8 w - - 0 1";
    private static final String FEN_16 = "rnbqkbnr/pppp1ppp/8/4p3/6P1/5P2/PPPPP2P/RNBQKBNR b KQkq - 2 1";

    @Test
    public void packListShowsBothCategoriesWithStarsAndLockedPacks() {
        Driver driver = new Driver().perform("challenges_button");
        assertNotNull(driver.find("Mate in 1"));
        assertNotNull(driver.find("Mate in 2"));
        // Rows of both categories share pack names, so the #0 or #1 suffix picks the category.
        for (int category = 0; category < 2; category++) {
            for (int pack = 1; pack <= 3; pack++) {
                // The matched text sits directly inside its pack row, so its parent is the row.
                View row = (View) driver.find("Pack " + pack + "#" + category).getParent();
                // Only pack 1 is enabled, and only pack 1 flips its animator to child 1, while
                // locked packs stay on child 0.
                assertEquals(pack == 1, row.isEnabled());
                assertEquals(pack == 1 ? 1 : 0, ((ViewAnimator) row.findViewById(R.id.progressViewAnimator)).getDisplayedChild());
                // The progress reads stars earned out of ten challenges at three stars each. Other
                // tests here see 3/30 after one three-star win and 30/30 after a full pack.
                if (pack == 1) assertEquals("0/30", ((TextView) row.findViewById(R.id.challengeProgressView)).getText().toString());
            }
        }
        driver.perform("Pack 2#0");
        // Tapping a locked pack leaves the pack list on screen.
        assertNotNull("a locked pack does not open", driver.find("Mate in 1"));
    }

    @Test
    public void packGridShowsPreviewsStarsLocksAndPlayMark() throws Exception {
        Driver driver = new Driver().perform("challenges_button", "Pack 1#0");
        // Finding cell 9 shows all ten cells were laid out on the tall screen.
        assertNotNull(driver.find("preview_board_view#9"));
        assertEquals(FEN_1, preview(driver, 0));
        assertEquals(FEN_2, preview(driver, 1));
        for (int i = 0; i < 10; i++) {
            // In a fresh pack only cell 0 is unlocked, only cell 0 shows the play mark, and no
            // cell has stars.
            assertEquals(i > 0, cellShows(driver, i, R.id.locked_overlay));
            assertEquals(i == 0, cellShows(driver, i, R.id.playButton));
            assertEquals(0, stars(driver, "starsView#" + i));
        }
        driver.perform("preview_board_view#1");
        // With no game started, Driver.game() stays null.
        assertNull("a locked challenge does not start", driver.game());
    }

    @Test
    public void challengeStartsAtItsPositionWithTheHumansSideAndMoveBudget() {
        // Challenges 1-15 solved (the store seeded first, as the pack list does): challenge 16,
        // black to move, is open.
        Driver driver = new Driver();
        ChallengePackRepository packs = packs(driver);
        // Called for its effect alone, and its result is dropped.
        packs.getPacksForCategory(1);
        // Worked through: ids 1 to 10 are recorded under 11 and ids 11 to 15 under 12, each with
        // three stars.
        for (long id = 1; id <= 15; id++) packs.recordResult(id <= 10 ? 11 : 12, id, 3);
        // Pack 2 begins at challenge 11, so cell 5 is challenge 16.
        driver.perform("challenges_button", "Pack 2#0", "preview_board_view#5");
        Game game = driver.game();
        assertEquals(FEN_16, game.getFen());
        assertTrue(game.getCurrentPlayer().isHuman());
        assertEquals(Side.BLACK, game.getCurrentPlayer().getSide());
        // The human plays Black, so the board is shown flipped.
        assertTrue(game.isFlipped());
        // The move budget shows as moves made out of moves allowed.
        assertNotNull(driver.find("0 / 1"));
    }

    @Test
    public void solvingKeepsTheStarsAndUnlocksTheNextChallengeFailingUnlocksNothing() {
        // Challenge 1 opens with the computer's hint (wait for it): Rd8#.
        Driver driver = new Driver().perform("challenges_button", "Pack 1#0", "preview_board_view#0", "wait", "d6", "d8");
        // The idle gives the game time to end and the summary to appear.
        driver.idle(3000);
        assertNotNull(driver.find("You won!"));
        // List returns to the pack grid. The redrawn cells come in asynchronously, so the checks
        // retry.
        driver.perform("List");
        eventually(driver, () -> {
            assertEquals(3, stars(driver, "starsView#0"));
            assertFalse(cellShows(driver, 1, R.id.locked_overlay));
            assertTrue(cellShows(driver, 1, R.id.playButton));
        });
        // Challenge 2 failed: Qh7+ Kxh7 leaves bare kings with the human to move.
        driver.perform("preview_board_view#1", "d7", "h7", "wait");
        // After the failure, List and back lead up to the pack list.
        driver.idle(3000);
        driver.perform("List", "back");
        // The failed challenge adds nothing, so only challenge 1's three stars are counted.
        eventually(driver, () -> assertNotNull(driver.find("3/30")));
        driver.perform("Pack 1#0");
        // Challenge 2 earns no stars, and cell 2 stays locked.
        assertEquals(0, stars(driver, "starsView#1"));
        assertTrue(cellShows(driver, 2, R.id.locked_overlay));
    }

    @Test
    public void solvingTheLastChallengeOfAPackUnlocksTheNextPack() {
        // Challenges 1-9 solved (the store seeded first, as the pack list does).
        Driver driver = new Driver();
        ChallengePackRepository packs = packs(driver);
        packs.getPacksForCategory(1);
        // All nine results go under 11, the pack that holds challenges 1 to 10.
        for (long id = 1; id <= 9; id++) packs.recordResult(11, id, 3);
        // Challenge 10: Nc7#.
        driver.perform("challenges_button", "Pack 1#0", "preview_board_view#9", "a6", "c7");
        // The mate with Nc7 ends the game. The idle lets the result be stored before the screens
        // are left.
        driver.idle(3000);
        driver.perform("List", "back");
        eventually(driver, () -> {
            // Pack 2's row becomes enabled, and pack 1 shows its full 30 stars.
            assertTrue(((View) driver.find("Pack 2#0").getParent()).isEnabled());
            assertNotNull(driver.find("30/30"));
        });
        driver.perform("Pack 2#0");
        // In the newly opened pack only the first cell is unlocked.
        assertFalse(cellShows(driver, 0, R.id.locked_overlay));
        assertTrue(cellShows(driver, 1, R.id.locked_overlay));
    }

    @Test
    public void summaryReplaysTheChallengeAndOpensTheNextOneKeepingTheBestStars() {
        // The first Next asks for ad consent, Again offers premium first.
        Driver driver = new Driver().perform("challenges_button", "Pack 1#0", "preview_board_view#0", "wait", "d6", "d8", "Next", "Accept");
        // Next loaded challenge 2 after the consent dialog.
        assertEquals(FEN_2, driver.game().getFen());
        // Qg7 mates at once, which earns three stars on the summary.
        driver.perform("d7", "g7");
        driver.idle(3000);
        assertEquals(3, stars(driver, "starsView"));
        // Cancel turns down the premium offer, and the challenge still restarts.
        driver.perform("Again", "Cancel");
        assertEquals(FEN_2, driver.game().getFen());
        // Qe7 Kg8 Qg7#: mate a move late, two stars.
        driver.perform("d7", "e7", "wait", "e7", "g7");
        driver.idle(3000);
        // The summary shows the stars of this run alone.
        assertEquals(2, stars(driver, "starsView"));
        driver.perform("List");
        // The grid keeps the better earlier result of three stars.
        eventually(driver, () -> assertEquals(3, stars(driver, "starsView#1")));
    }

    @Test
    public void classicWinsKeepTheBestStarsPerLevelForTheLevelPicker() {
        // Back-rank mate in one at level 3: three stars without undo, then two with one undo.
        saveClassicGame(0);
        // Continue loads the saved game, and Ra8 mates.
        Driver driver = new Driver().perform("continue_button", "a1", "a8");
        driver.idle(3000);
        // A second save, with one undo, is written before going back to the menu, so the next
        // Continue loads it.
        saveClassicGame(1);
        driver.perform("List", "continue_button", "a1", "a8");
        driver.idle(3000);
        assertEquals(2, stars(driver, "StarsView"));
        // Each + raises the picked level by one. Two presses reach level 3, which shows its best
        // result of three stars.
        driver.perform("List", "new_game_button", "+", "+");
        assertEquals(3, stars(driver, "StarsView"));
        // Level 2 has no win stored, so it shows no stars.
        driver.perform("-");
        assertEquals(0, stars(driver, "StarsView"));
    }

    private static void saveClassicGame(int undoCount) {
        String fen = "6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1";
        // The fourth argument is the level, 3, and undoCount sets how many undos the saved game
        // carries.
        new ClassicSaveRepository(RuntimeEnvironment.getApplication(), new GameStateSerializer(),
                new AnalyticsLogger(RuntimeEnvironment.getApplication()))
                .save(new SavedGame(fen, "", fen, 3, Side.WHITE, 0, undoCount, 0));
    }

    private static ChallengePackRepository packs(Driver driver) {
        return ((ChessApplication) driver.activity.getApplication()).getAppComponent().getChallengePackRepository();
    }

    /** Runs the assertions until they hold: a list shown again diffs its new items off the main thread. */
    private static void eventually(Driver driver, Runnable assertions) {
        // Retries run for up to 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling before each try lets pending work run first.
            driver.idle(100);
            try {
                assertions.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                // Past the deadline, the last failure is rethrown as it was.
                if (System.currentTimeMillis() > end) throw e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static String preview(Driver driver, int cell) throws Exception {
        // The preview's position is read from BoardView's private fenText field by reflection.
        Field fen = BoardView.class.getDeclaredField("fenText");
        fen.setAccessible(true);
        return (String) fen.get(driver.find("preview_board_view#" + cell));
    }

    private static boolean cellShows(Driver driver, int cell, int id) {
        // A cell's root is two levels above its preview board. The overlay and the play mark are
        // looked up from there.
        View root = (View) driver.find("preview_board_view#" + cell).getParent().getParent();
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int stars(Driver driver, String name) {
        ViewGroup stars = (ViewGroup) driver.find(name);
        int lit = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            // Counts only the children whose drawable was created from star_active.
            if (shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.star_active) lit++;
        }
        return lit;
    }
}
