/*
 * Checks the bitboard engine in two ways: perft counts of legal move trees built from the engine's
 * own move generation and make/unmake on the static Board, and searches run through
 * ChessSearcher.getBestMove on a FEN at a given level. Board is static, so every test loads its
 * own position before it uses the board. The searcher is rebuilt for each test, but within a test
 * the searches share its state. This is why the mate-distance test can make a second search read
 * what the first one stored.
 */
package com.brivatix.chess.chessgame.game.bitboard;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The engine as ExecutorEngine drives it: init() once, then getBestMove(fen, level).
 */
public class ChessSearcherTest {

    private ChessSearcher searcher;

    @Before
    public void setUp() {
        searcher = new ChessSearcher();
        // The searcher is built and then initialized, and clear() runs only here, so two searches
        // inside one test see each other's leftovers.
        searcher.init();
        searcher.clear();
    }

    /** Legal moves to the given depth, counted with the engine's own generation and make/unmake. */
    private static long perft(String fen, int depth) {
        // Board is static, so this replaces whatever position an earlier test or search left
        // behind.
        Board.loadPosition(fen);
        return perft(depth, 0);
    }

    private static long perft(int depth, int ply) {
        // A leaf counts as one node, so with depth 1 the result is the number of legal moves in
        // the position.
        if (depth == 0) {
            return 1;
        }
        MoveList moveList = new MoveList();
        moveList.clear();
        moveList.generateAll();
        long nodes = 0;
        // The bound is size(), read once, and pickNext is called exactly that many times.
        for (int i = moveList.size(); i > 0; i--) {
            int move = moveList.pickNext();
            // The same move and ply go to make and unmake, so the board is back to the parent
            // position before the next pick.
            Board.makeMove(move, ply);
            // A move that leaves Board.isOpponentInCheck() true after it is made is not counted.
            // Only legal moves reach the next depth, and each one is still unmade.
            if (!Board.isOpponentInCheck()) {
                nodes += perft(depth - 1, ply + 1);
            }
            Board.unmakeMove(move, ply);
        }
        return nodes;
    }

    @Test
    public void moveGenerationMatchesKnownPerftCounts() {
        // These are widely used reference counts. Between them they cover castling, en passant,
        // promotion and discovered checks.
        assertEquals(197281, perft(SearchState.startFen, 4));
        assertEquals(97862, perft("r3k2r/p1ppqpb1/bn2pnp1/3PN3/1p2P3/2N2Q1p/PPPBBPPP/R3K2R w KQkq -", 3));
        assertEquals(43238, perft("8/2p5/3p4/KP5r/1R3p1k/8/4P1P1/8 w - -", 4));
        assertEquals(9467, perft("r3k2r/Pppp1ppp/1b3nbN/nP6/BBP1P3/q4N2/Pp1P2PP/R2Q1RK1 w kq -", 3));
        assertEquals(62379, perft("rnbq1k1r/pp1Pbppp/2p5/8/2B5/8/PPP1NnPP/RNBQK2R w KQ -", 3));
    }

    @Test
    public void findsMateInOne() {
        // Level 3 is ample for mate in one. The back-rank mate and the queen capture on f7 must
        // each be found exactly.
        assertEquals("a1a8", searcher.getBestMove("6k1/5ppp/8/8/8/8/5PPP/R5K1 w - - 0 1", 3));
        assertEquals("h5f7", searcher.getBestMove("r1bqkb1r/pppp1ppp/2n2n2/4p2Q/2B1P3/8/PPPP1PPP/RNB1K1NR w KQkq - 4 4", 3));
    }

    @Test
    public void mateDistanceHoldsWhenTheNextSearchReadsTheTable() {
        // This first search fills the searcher's tables for a nearby position. The second search
        // in the same test can read them.
        assertEquals("f6g6", searcher.getBestMove("7k/8/5K2/8/8/8/8/R7 w - - 0 1", 9));
        // Black's only move, Kg8, is mated by Ra8 on the second ply: the search reports -31998.
        PrintStream out = System.out;
        // The score only shows in the search's printed info lines, so standard output is captured
        // for the second search.
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        System.setOut(new PrintStream(info));
        try {
            assertEquals("h8g8", searcher.getBestMove("7k/8/6K1/8/8/8/8/R7 b - - 1 1", 5));
        } finally {
            System.setOut(out);
        }
        // The last printed line is the final report. It is also the assertion message, so a
        // failure shows what was printed.
        String[] lines = info.toString().trim().split("\n");
        assertTrue(lines[lines.length - 1], lines[lines.length - 1].contains(" -31998 cp"));
    }

    @Test
    public void nullMoveKeyIsThePositionWithTheOtherSideToMove() {
        Board.loadPosition("7k/8/5K2/8/8/8/8/R7 w - - 0 1");
        // The incrementally updated key after a null move must equal a key recomputed from scratch
        // for the same position.
        Board.makeNullMove(0);
        assertEquals(TranspositionTable.computeKey(), Board.hashKey);
    }

    @Test
    public void sideWithoutLegalMoveGetsNoMove() {
        // Move 0 renders as a1a1, and that is the answer expected when there is no move.
        String noMove = Move.toNotation(0);
        assertEquals("a1a1", noMove);
        // Checkmate for White here, and stalemate for Black on the next line. Both give no move.
        assertEquals(noMove, searcher.getBestMove("rnb1kbnr/pppp1ppp/8/4p3/6Pq/5P2/PPPPP2P/RNBQKBNR w KQkq - 1 3", 5));
        assertEquals(noMove, searcher.getBestMove("7k/5Q2/6K1/8/8/8/8/8 b - - 0 1", 5));
    }

    @Test
    public void bookAnswersInStartPositionOnly() {
        Board.loadPosition(SearchState.startFen);
        int move = searcher.book.probe();
        assertNotEquals(0, move);
        // This is a substring check, so the book move has to be one of these four.
        assertTrue("e2e4 d2d4 c2c4 g1f3".contains(Move.toNotation(move)));
        Board.loadPosition("r1bqkb1r/pppp1ppp/2n2n2/4p2Q/2B1P3/8/PPPP1PPP/RNB1K1NR w KQkq - 4 4");
        // A position outside the book probes to 0.
        assertEquals(0, searcher.book.probe());
    }
}
