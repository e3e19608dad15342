package com.brivatix.chess.chessgame.game.bitboard;

import java.util.Random;

/**
 * Board, SearchState, HistoryTable and TranspositionTable are static, so every instance shares one
 * engine state.
 */
public class ChessSearcher implements  ChessEngine {

    final OpeningBook book = new OpeningBook();

    Searcher timer = new Searcher();

    private int maxDepth = 6;

    /**
     * Initialize Engine
     */
    @Override
    public void init() {
        // initialize chess bitboards:
        Bitboards.initTables();

        // initialize transposition table:
        TranspositionTable.initZobrist();

		/* initialize board from FEN string: */
        Board.loadPosition(SearchState.startFen);

        HistoryTable.clearAll();
        SearchState.resetSearch();

        TranspositionTable.clear();

		/* default time limit and search depth: */
        timer.setTimeLimit(2000);
        // Replaces the field default of 6. setLevel overwrites it again on every getBestMove.
        maxDepth = 24;

        SearchState.evalNoise = 0;

		/* new random seed: */
        Random random = new Random();
        // Seeding from the clock makes randomSeed differ between runs.
        random.setSeed(System.currentTimeMillis());
        SearchState.randomSeed = random.nextLong();

        book.init();
    }

    /**
     * Columns 0 and 10 are the strongest settings. For example, level 3 gives depth 2, book up to
     * ply 8, node limit 64 * 128 = 8192 and 1000 ms. A negative level throws
     * ArrayIndexOutOfBoundsException.
     */
    void setLevel(int level) {

        final int[] evalNoise= { 0,    1600, 900,  600,  350,  150,  75,   50,   25,   12,   0 };
        final int[] depth =    { 64,   1,    1,    2,    2,    3,    4,    6,    8,    10,   64};
        final int[] nodeLimit= { 0,    16,   32,   64,   128,  256,  512,  640,  768,  1023, 0 };
        final int[] timeLimit= { 5000, 1000, 1000, 1000, 1000, 1000, 1250, 1500, 1750, 2000, 2000};
        final int[] posPercent={ 100,  25,   50,   75,   100,  100,  100,  100,  100,  100,  100};
        final int[] bookPly =  { 64,   4,    6,    8,    10,   12,   15,   18,   21,   24,   64};

        if (level > 10) level = 10;

        maxDepth = depth[level];
        book.maxPly = bookPly[level];
        SearchState.evalNoise = evalNoise[level];
        // The table is scaled by 128, so the largest value is 1023 * 128 = 130944.
        SearchState.nodeLimit = nodeLimit[level] * 128;
        SearchState.positionalPercent = posPercent[level];

        timer.setTimeLimit(timeLimit[level]);
    }

    /**
     * Drops the last two positions from the position history
     */
    @Override
    public void takeBack() {
        // The guard keeps historyCount from going negative when fewer than two positions are
        // stored.
        if (SearchState.historyCount >= 2) {
            SearchState.historyCount -= 2;
        }
    }

    /**
     * Clears the position history
     */
    @Override
    public void clear() {
        SearchState.resetHistory();
    }

    /**
     * Search for the best move
     * @return The move to make in packed form
     */
    int searchBestMove() {
        int book_move;

        // The book is probed only while the stored history is within book.maxPly and
        // bookEnabled is true.
        if (SearchState.historyCount <= book.maxPly && SearchState.bookEnabled) {
            book_move = book.probe();
        } else {
            book_move = 0;
        }
        if (book_move != 0) {
            timer.bestMove = book_move;
            // Book moves are pushed too, so historyCount keeps counting every move played.
            SearchState.pushHistory();
            return book_move;
        }

        Clock.start();
        timer.reset();

        SearchState.searchAborted = false;

        timer.stopped = false;

        // History scores and killers start empty on every search.
        HistoryTable.clearAll();

        timer.searchToDepth(maxDepth);

        SearchState.pushHistory();

        return timer.bestMove;
    }

    /**
     * Returns the best move for the given position in text form
     * @return The best move
     * @param fen The FEN board
     * @param level The playing level
     */
    @Override
    public String getBestMove(String fen, int level) {

        // The position is loaded before setLevel and the book probe, both of which act on that
        // position.
        Board.loadPosition(fen);
        setLevel(level);

        int book_move;

        if (SearchState.historyCount <= book.maxPly && SearchState.bookEnabled) {
            book_move = book.probe();
        } else {
            book_move = 0;
        }
        // When no book move is found here, searchBestMove probes again. Each path pushes history
        // exactly once.
        if (book_move != 0) {
            timer.bestMove = book_move;
            SearchState.pushHistory();
            return Move.toNotation(book_move);
        }

        int move = searchBestMove();

        return Move.toNotation(move);
    }

}
