/*
 * Tests the game in two ways. First through the launched app, where Driver taps squares and
 * buttons. Positions other than the start are reached by saving a SavedGame through
 * ClassicSaveRepository and then pressing continue_button. Second through a Game built directly by
 * create, which wires GameFactoryImpl with NoOpEventSink and the app's analytics logger. The
 * helpers square, piece, at and mark convert square names such as "e2" into the board's column and
 * row. Column 0 is file a and row 0 is rank 8. at shows a piece as a FEN letter, so the tests
 * compare short strings.
 */
package com.brivatix.chess.chessgame.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.brivatix.chess.chessgame.Driver;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.ChessApplication;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.analytics.NoOpEventSink;
import com.brivatix.chess.chessgame.common.timer.SystemClock;
import com.brivatix.chess.chessgame.game.ai.computer.EngineFactoryImpl;
import com.brivatix.chess.chessgame.game.board.DefaultBoardProvider;
import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.clock.Clock;
import com.brivatix.chess.chessgame.game.clock.ClockTimerFactory;
import com.brivatix.chess.chessgame.game.engine.ExecutorEngineFactory;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.factory.GameFactoryImpl;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.move.DefaultMoveService;
import com.brivatix.chess.chessgame.game.move.MoveGenerator;
import com.brivatix.chess.chessgame.game.notation.formatter.MoveListFormatter;
import com.brivatix.chess.chessgame.game.notation.parser.BoardFenParser;
import com.brivatix.chess.chessgame.game.notation.parser.PgnGameLoader;
import com.brivatix.chess.chessgame.game.pieces.ChessEntityFactory;
import com.brivatix.chess.chessgame.game.player.DefaultPlayerPairFactory;
import com.brivatix.chess.chessgame.game.player.GameMode;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.player.Side;
import com.brivatix.chess.chessgame.game.save.ClassicSaveRepository;
import com.brivatix.chess.chessgame.game.save.SaveStore;
import com.brivatix.chess.chessgame.game.save.SavedGame;
import com.brivatix.chess.chessgame.game.serialization.GameStateSerializer;
import com.brivatix.chess.chessgame.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The game jobs as the user meets them (the app launched through Driver; positions other than the
 * start are resumed from a saved game, as the main menu's Continue does), then the rules they rest
 * on through Game as GameFactoryImpl builds it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameTest {

    /**
     * The standard start position, used to check that an undo brings the board back exactly.
     */
    private static final String START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
    /**
     * Only the white kingside rook and kings are present, with white's kingside castling right.
     */
    private static final String CASTLE = "4k3/8/8/8/8/8/8/4K2R w K - 0 1";

    // Jobs

    @Test
    public void newGameAtChosenSideAndLevelIsPlayedByTouch() {
        // One "+" raises the level from 1 to 2, and playAsView:1 chooses black, so the computer's
        // first move is already in the history.
        Driver driver = new Driver().perform("new_game_button", "+", "playAsView:1", "playGameButton", "wait");
        Game game = driver.game();
        assertEquals(2, game.getComputerLevel());
        assertEquals(1, game.getMoveHistory().size());
        assertTrue(game.getCurrentPlayer().isHuman() && game.getCurrentPlayer().isSide(Side.BLACK));
        driver.perform("e7");
        // The selected square has mark 3 and its two legal targets have mark 5.
        assertEquals("3 5 5", mark(game, "e7") + " " + mark(game, "e6") + " " + mark(game, "e5"));
        driver.perform("e5", "wait", "drag:g8-f6", "wait");
        // Entries 1 and 3 are the human's moves, and entries 0 and 2 are the computer's. Pawn
        // moves have no piece letter.
        assertEquals("e7e5 Ng8f6", game.getMoveHistory().get(1).notation() + " " + game.getMoveHistory().get(3).notation());
        assertEquals(5, game.getMoveHistory().size());
    }

    @Test
    public void capturesCastlingEnPassantAndPromotionArePlayedOnTheBoard() {
        // After e1 to g1, the king is on g1 and the rook has moved to f1 as well.
        Game game = resume(CASTLE).perform("e1", "g1", "wait").game();
        assertEquals("K R", at(game, "g1") + " " + at(game, "f1"));
        // The en passant capture e5 to d6 removes the black pawn from d5.
        game = resume("4k3/8/8/3pP3/8/8/8/4K3 w - d6 0 1").perform("e5", "d6", "wait").game();
        assertEquals(". P", at(game, "d5") + " " + at(game, "d6"));
        // Promotion picker index 3 puts a knight on d8 after the capture.
        game = resume("3r3k/p3P3/8/8/8/8/8/K7 w - - 0 1").perform("e7", "d8", "PawnPromotionPickerView:3", "OK", "wait").game();
        assertEquals("N", at(game, "d8"));
        // the computer promotes to a queen, which gives check
        game = resume("7k/8/5N1P/8/8/8/1p6/7K b - - 0 1").game();
        // Black, to move, promotes b2 to b1; the queen gives check along the first rank.
        assertEquals("q", at(game, "b1"));
        assertEquals(GameState.CHECK, game.getState());
    }

    @Test
    public void computerRepliesAtTheLevelAndHintShowsTheBestMove() {
        // Two "+" presses give level 3; after the computer's reply, the history holds two moves
        // and the human is on move again.
        Driver driver = new Driver().perform("new_game_button", "+", "+", "playGameButton", "e2", "e4", "wait");
        Game game = driver.game();
        assertEquals(3, game.getComputerLevel());
        assertEquals(2, game.getMoveHistory().size());
        assertTrue(game.getCurrentPlayer().isHuman());
        driver.perform("hintButton", "wait");
        ChessMove hint = game.getCurrentPlayer().getPendingMove();
        assertTrue(game.getMovesFor(Side.WHITE).contains(hint));
        // The hint is stored as the human's pending move and marks its destination with 7.
        assertEquals(7, mark(game, hint.getTo().toNotation()));
        // The game's hint counter goes up to 1, and the free-hint label goes down from 5 to 4.
        assertEquals(1, game.getHintCount());
        assertTrue(driver.texts().contains("Hint 4"));
    }

    @Test
    public void gameEndsWithTheResultAndStars() {
        // Ra8 is mate. The resumed game is saved at level 3, so the stars are stored under level
        // 3.
        Driver driver = resume("6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1").perform("a1", "a8", "wait");
        assertEquals(GameState.CHECKMATE, driver.game().getState());
        assertEquals(3, driver.game().getStars());
        assertTrue(driver.texts().contains("You won!"));
        assertEquals(3, ((MainActivity) driver.activity).getComponent().getStatsRepository().getStats(3).getStars());
        // The queen move to g6 stalemates black; a stalemate is worth 1 star.
        driver = resume("7k/8/5K2/8/8/8/8/6Q1 w - - 0 1").perform("g1", "g6", "wait");
        assertEquals(1, driver.game().getStars());
        assertTrue(driver.texts().contains("Stalemate"));
        // Black's b1=Q mates white on resume, and a loss is worth 0 stars.
        driver = resume("7k/8/5N1P/8/8/8/1p4PP/7K b - - 0 1");
        assertEquals(GameState.CHECKMATE, driver.game().getState());
        assertEquals(0, driver.game().getStars());
        assertTrue(driver.texts().contains("You lost"));
    }

    @Test
    public void undoTakesBackTheLastPairAndIsCounted() {
        // The human's e4 and the computer's reply are taken back together, so the history is empty
        // again.
        Game game = new Driver().perform("new_game_button", "playGameButton", "e2", "e4", "wait", "menu:action_undo").game();
        assertEquals(0, game.getMoveHistory().size());
        assertEquals(START, game.getFen());
        assertEquals("P", at(game, "e2"));
        assertEquals(1, game.getUndoCount());
    }

    @Test
    public void gameIsSavedAfterEachMoveAndOnPauseAndResumed() {
        Driver driver = new Driver().perform("new_game_button", "playGameButton", "e2", "e4", "wait", "hintButton", "wait",
                "d2", "d4", "wait", "menu:action_undo");
        Game game = driver.game();
        String moves = new MoveListFormatter().format(game.getMoveHistory());
        // The save happens after each move and after the undo, so the stored move list already
        // matches the history before any pause.
        assertEquals(moves, store().load().getMoves());
        driver.idle(5000);
        long time = game.getTimeMillis();
        // Leaving for the menu pauses the game and stores its elapsed time; the 5-second idle
        // makes that time larger than zero.
        driver.perform("menu:action_menu");
        assertEquals(time, store().load().getTime());
        Game resumed = driver.perform("continue_button").game();
        assertNotSame(game, resumed);
        assertEquals(moves, new MoveListFormatter().format(resumed.getMoveHistory()));
        assertEquals(game.getFen(), resumed.getFen());
        // The undo and hint counts are restored as well, each at 1.
        assertEquals("1 1", resumed.getUndoCount() + " " + resumed.getHintCount());
        // Up to 2 seconds may pass on the clock between the pause and the resumed game reading its
        // time.
        assertTrue(resumed.getTimeMillis() >= time && resumed.getTimeMillis() <= time + 2000);
    }

    @Test
    public void boardIsDrawnInTheChosenStyleWithHighlightsAndTheHumanSideAtTheBottom() {
        // boardPickerView:2 chooses the green board, whose drawable is sampled below. Playing
        // black flips the board so that black is at the bottom.
        Driver driver = new Driver().perform("new_game_button", "boardPickerView:2", "playAsView:1", "playGameButton", "wait", "e7");
        View view = driver.find("boardView");
        Bitmap board = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(board));
        // One tile is an eighth of the view's width; each sample is taken at the centre of a tile.
        int tile = view.getWidth() / 8;
        Bitmap style = BitmapFactory.decodeResource(view.getResources(), R.drawable.board_green);
        // A quarter of the way into the style bitmap lies inside one of its light squares, so this
        // sample is the light square colour.
        int light = style.getPixel(style.getWidth() / 4, style.getHeight() / 4);
        // h5 (shown at column 0, row 4 with black at the bottom) is a plain light square
        assertEquals(light, board.getPixel(tile / 2, 4 * tile + tile / 2));
        // e6, a target of the selected e7 pawn, carries the half-transparent move mark
        int mark = view.getResources().getColor(R.color.selected_move);
        // With the board flipped, the column is 'h' minus the file and the row is the rank minus
        // 1. For e6 that gives column 3 and row 5.
        int marked = board.getPixel(3 * tile + tile / 2, 5 * tile + tile / 2);
        // The half-transparent mark should put the green channel about halfway between the mark
        // colour and the light square, within 3.
        assertEquals((Color.green(mark) + Color.green(light)) / 2, Color.green(marked), 3);
        // black's rook (h8) is drawn in the bottom left corner, white's (h1) in the top left one
        assertTrue(Color.red(board.getPixel(tile / 2, 7 * tile + tile / 2)) < 100);
        assertTrue(Color.red(board.getPixel(tile / 2, tile / 2)) > 150);
    }

    // Faults mended

    @Test
    public void newGameStartedWhileTheComputerThinksGetsNoReplyFromTheOldOne() {
        Driver driver = new Driver().perform("new_game_button", "playAsView:1");
        View play = driver.find("playGameButton");
        // The first click starts a game in which the computer, playing white, begins thinking.
        play.performClick();
        Game first = driver.game();
        // Play again before the computer's first reply arrives, as a new game from the menu does
        play.performClick();
        Game game = driver.perform("wait").game();
        assertNotSame(first, game);
        // The new game holds only its own first computer move. A late reply from the first game
        // would have added a second one.
        assertEquals(1, game.getMoveHistory().size());
        assertTrue(game.getCurrentPlayer().isHuman());
    }

    // Rules

    @Test
    public void gameStatusFollowsThePosition() {
        String[][] cases = {
                {"6k1/5ppp/8/8/8/8/8/R5K1 w - - 0 1", "PLAYABLE"},
                {"4k3/8/8/8/8/8/8/4R1K1 b - - 0 1", "CHECK"},
                {"R5k1/5ppp/8/8/8/8/8/6K1 b - - 0 1", "CHECKMATE"},
                {"7k/8/5KQ1/8/8/8/8/8 b - - 0 1", "STALEMATE"},
                {"7k/8/8/8/8/8/6K1/7B b - - 0 1", "DRAW"}};
        for (String[] c : cases) {
            Game game = create(c[0]);
            assertEquals(c[0], c[1], game.getState().name());
            // CHECKMATE and STALEMATE both end in "MATE", so isOver must be true for those two
            // cases and for DRAW, and false for the others.
            assertEquals(c[0], c[1].endsWith("MATE") || c[1].equals("DRAW"), game.isOver());
        }
    }

    @Test
    public void castlingEnPassantAndPromotionThroughGame() {
        // Each row gives the side to move, the king's from and to squares, and the rook move
        // expected as its paired move.
        String[][] castlings = {{"w", "e1", "g1", "h1f1"}, {"w", "e1", "c1", "a1d1"}, {"b", "e8", "g8", "h8f8"}, {"b", "e8", "c8", "a8d8"}};
        for (String[] c : castlings) {
            Game game = create("r3k2r/8/8/8/8/8/8/R3K2R " + c[0] + " KQkq - 0 1");
            ChessMove king = game.findMove(piece(game, c[1]), square(game, c[2]));
            // A castling is a king move with a paired rook move, and the pair is what makes the
            // rook move too.
            assertTrue(game.hasPairedMove(king));
            ChessMove rook = game.getPairedMove(king);
            assertEquals(c[3], rook.getFrom().toNotation() + rook.getTo().toNotation());
        }
        // One position covers both rules: e5 can take d6 en passant, and e7 can promote by taking
        // the rook on d8.
        Game game = create("3r3k/p3P3/8/3pP3/8/8/8/K7 w - d6 0 1");
        ChessMove enPassant = game.findMove(piece(game, "e5"), square(game, "d6"));
        game.makeMove(enPassant);
        assertEquals(". P .", at(game, "d5") + " " + at(game, "d6") + " " + at(game, "e5"));
        game.revertMove(enPassant);
        // revertMove brings back the pawn taken en passant, on d5, not on the target square d6.
        assertEquals("p . P", at(game, "d5") + " " + at(game, "d6") + " " + at(game, "e5"));
        ChessMove capture = game.findMove(piece(game, "e7"), square(game, "d8"));
        assertTrue(game.isPromotion(capture));
        // The capture is added before promoteLast, which turns the last added move into a
        // promotion. Choice 2 gives a knight.
        game.addMove(capture);
        ChessMove knight = game.promoteLast(2);
        game.makeMove(knight);
        assertEquals("N .", at(game, "d8") + " " + at(game, "e7"));
        game.revertMove(knight);
        // Reverting the promotion brings back the taken rook and the pawn on e7.
        assertEquals("r P", at(game, "d8") + " " + at(game, "e7"));
    }

    @Test
    public void savedMovesWithCastlingEnPassantAndPromotionResumeAndSaveAlike() {
        // Castling is written as O-O and promotion as =N. After saving again, the text must match
        // exactly.
        String moves = "e4e5 d7d5 e5d6 O-O b7b8=N Kg8g7 O-O-O Ra8a7";
        Driver driver = resume("r3k2r/1P1p4/8/8/4P3/8/8/R3K2R w KQkq - 0 1", moves, "1N3r2/r5k1/3P4/8/8/8/8/2KR3R w - - 3 5");
        Game game = driver.game();
        assertEquals("1N3r2/r5k1/3P4/8/8/8/8/2KR3R", game.getBoard().toString());
        assertTrue(game.getFen().startsWith("1N3r2/r5k1/3P4/8/8/8/8/2KR3R w"));
        // The 8 move entries become 10 history entries, because each of the two castlings adds a
        // paired rook move.
        assertEquals(10, game.getMoveHistory().size());
        driver.perform("menu:action_menu");
        assertEquals(moves, store().load().getMoves());
    }

    @Test
    public void undoNeedsAPairAndTakesACastlingWhole() {
        Game game = new Driver().perform("new_game_button", "playAsView:1", "playGameButton", "wait", "menu:action_undo").game();
        // Playing black, the history holds only the computer's first move, so there is no pair to
        // take back and the undo count stays 0.
        assertEquals(1, game.getMoveHistory().size());
        assertEquals(0, game.getUndoCount());
        game = resume(CASTLE).perform("e1", "g1", "wait", "menu:action_undo").game();
        assertEquals(0, game.getMoveHistory().size());
        // The position returns to CASTLE exactly, including the castling right, so the castling's
        // rook move was undone along with the king's.
        assertEquals(CASTLE, game.getFen());
        assertEquals(1, game.getUndoCount());
    }

    @Test
    public void starsFollowTheResultTheUndosAndTheMoveBudget() {
        // The first player is the human and the second is the computer; the stars below are
        // counted for the side that stands in that state.
        List<Player> players = new DefaultPlayerPairFactory(new BoardFenParser(new ChessEntityFactory()))
                .createPlayers(START, Side.WHITE, 1, GameMode.PLAYER_VS_COM);
        Player human = players.get(0);
        Player computer = players.get(1);
        ClockTimerFactory clocks = new ClockTimerFactory(logger(), new SystemClock());
        Clock clock = clocks.create(0, 0, 0);
        // When the human's opponent is stalemated or draws, the human gets 1 star; 0 if the human
        // is mated, 3 if the computer is.
        assertEquals(1, clock.getStars(computer, GameState.STALEMATE));
        assertEquals(1, clock.getStars(human, GameState.DRAW));
        assertEquals(0, clock.getStars(human, GameState.CHECKMATE));
        assertEquals(3, clock.getStars(computer, GameState.CHECKMATE));
        // A clock created with 1 as its second argument gives 2 stars for a win instead of 3.
        assertEquals(2, clocks.create(0, 1, 0).getStars(computer, GameState.CHECKMATE));
        clock.setMoveLimit(2);
        clock.countMove();
        clock.countMove();
        // Two counted moves within a limit of 2 keep 3 stars; a third move drops the win to 2,
        // while a draw stays at 1.
        assertEquals(3, clock.getStars(computer, GameState.CHECKMATE));
        clock.countMove();
        assertEquals(2, clock.getStars(computer, GameState.CHECKMATE));
        assertEquals(1, clock.getStars(computer, GameState.DRAW));
    }

    // Helpers

    /** Launches the app with this position saved as a paused classic game and continues it. */
    private static Driver resume(String fen) {
        return resume(fen, "", fen);
    }

    private static Driver resume(String start, String moves, String fen) {
        // The game is saved as paused with the human as white. continue_button then resumes it,
        // and "wait" lets any computer move finish.
        store().save(new SavedGame(start, moves, fen, 3, Side.WHITE, 0, 0, 0));
        return new Driver().perform("continue_button", "wait");
    }

    private static SaveStore store() {
        return new ClassicSaveRepository(RuntimeEnvironment.getApplication(), new GameStateSerializer(), logger());
    }

    private static AnalyticsLogger logger() {
        return ((ChessApplication) RuntimeEnvironment.getApplication()).getAppComponent().getAnalyticsLogger();
    }

    /** A game at this position, human white, built by GameFactoryImpl wired as GameComponentImpl wires it. */
    private static Game create(String fen) {
        ChessEntityFactory entities = new ChessEntityFactory();
        BoardFenParser fens = new BoardFenParser(entities);
        // The same parts as GameComponentImpl wires, with NoOpEventSink in place of the event
        // output, so no screen or activity is needed.
        return new GameFactoryImpl(new DefaultMoveService(new MoveGenerator(logger()), entities),
                new PgnGameLoader(entities, logger()), new NoOpEventSink(),
                new EngineFactoryImpl(new NoOpEventSink(), new ExecutorEngineFactory(), logger()),
                new DefaultBoardProvider(fens), new DefaultPlayerPairFactory(fens),
                new ClockTimerFactory(logger(), new SystemClock()), logger())
                .createGame(false, Side.WHITE, 1, fen);
    }

    private static Square square(Game game, String name) {
        // Converts a square name into a column and row: "e2" gives column 4 and row 6, since row 0
        // is rank 8.
        return game.getBoard().getSquare(name.charAt(0) - 'a', '8' - name.charAt(1));
    }

    private static Entity piece(Game game, String name) {
        return square(game, name).getPiece();
    }

    /** The piece on the square as a FEN letter, or "." when it is empty. */
    private static String at(Game game, String name) {
        Entity piece = piece(game, name);
        if (piece == null) return ".";
        // Pawns have an empty name and are shown as "P"; black pieces are shown in lower case, as
        // in FEN.
        String letter = piece.getName().isEmpty() ? "P" : piece.getName();
        return piece.getSide() == Side.WHITE ? letter : letter.toLowerCase();
    }

    private static int mark(Game game, String name) {
        // The highlight value at that square, using the same coordinates as square; the tests read
        // 3 for the selected piece, 5 for a move target and 7 for the hinted target.
        return game.getHighlights().get(name.charAt(0) - 'a', '8' - name.charAt(1));
    }
}
