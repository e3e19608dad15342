/*
 * Chooses a move for the position held in the static Board by iterative deepening. searchToDepth
 * calls alphaBeta once per depth from 0 upward, and each root pass tries the previous pass's
 * bestMove first. alphaBeta is a negamax search that probes and fills TranspositionTable and
 * prunes with reverse futility, null moves and late-move pruning or reductions. It re-searches
 * with a full window when a null-window score lands inside it, and at depth 0 hands off to
 * quiescence, which searches only captures above a static-evaluation floor. Positions change only
 * through matched Board.makeMove and unmakeMove calls, with the en passant square restored by hand
 * after each pair. stopped stays set until reset clears it, and the time budget counts from the
 * last Clock.start.
 */
package com.brivatix.chess.chessgame.game.bitboard;

/**
 * Searcher - Alpha-beta search with transposition table, null move pruning,
 *            late move reductions and quiescence search
 */
public class Searcher {
    private final Evaluator evaluator;
    public int maxDepth;
    public int timeLimit;
    public int bestMove;
    /**
     * These are the node-type codes written into TranspositionTable.flags: 1 is an upper bound (no
     * move beat alpha), 2 a lower bound (beta cutoff) and 3 an exact score. The probe compares
     * stored flags against these same fields.
     */
    public int flagUpperBound;
    public int flagLowerBound;
    public int flagExact;
    /**
     * Set by checkTimeLimit and cleared only by reset. Once it is true, every alphaBeta and
     * quiescence call returns 0 at once and the remaining iterations of searchToDepth are skipped.
     */
    public boolean stopped;
    /**
     * Holds the move made at each ply along the current path, indexed by ply. Writes happen only
     * at ply 63 or below, because deeper nodes return a static evaluation first. The verbose error
     * output prints entries 0 to ply-1.
     */
    public int[] pvLine;

    public Searcher() {
        evaluator = new Evaluator();
        this.bestMove = 0;
        this.flagUpperBound = 1;
        this.flagLowerBound = 2;
        this.flagExact = 3;
        this.stopped = false;
        // The default budget is 2000 ms, compared against Clock.elapsedMillis in checkTimeLimit.
        this.timeLimit = 2000;
        this.pvLine = new int[66];
        evaluator.initArrays();
        evaluator.initMaterial();
    }

    /** Sets the time limit in milliseconds. */
    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    /** Prepares for a new search by clearing previous data. */
    public void reset() {
        // The transposition table is not cleared here, so entries from earlier searches still
        // serve probes and move ordering.
        this.bestMove = 0;
        SearchState.nodeCount = 0;
        HistoryTable.clearAll();
        this.stopped = false;
    }

    /** Runs iterative deepening search to the given depth. */
    public void searchToDepth(int depth) {
        this.maxDepth = depth;
        // Depth 0 only reaches quiescence, or a depth-1 search when in check, so bestMove is
        // normally first set at depth 1. Each later pass searches the full window with bestMove
        // ordered first. Returned scores are discarded; the result is bestMove.
        for (int d = 0; d <= this.maxDepth; d++) {
            if (!this.stopped) {
                alphaBeta(d, 0, -32767, 32767, false);
            }
        }
    }

    /**
     * Prints one progress line, only while SearchState.verbose is set.
     */
    private void printInfo(int depth, int move, int score) {
        if (SearchState.verbose) {
            long elapsed = Clock.elapsedMillis();
            System.out.print(depth);
            System.out.print(": ");
            Move.printMove(move, false);
            System.out.print(" ");
            System.out.print(score);
            System.out.print(" cp ");
            System.out.print(elapsed);
            System.out.print(" ms ");
            System.out.print(SearchState.nodeCount);
            System.out.print(" nodes ");
            // Adding 1 to the elapsed time avoids dividing by zero; 50000 nodes in 99 ms print
            // 500000 nps.
            System.out.print(SearchState.nodeCount * 1000L / (elapsed + 1L));
            System.out.print(" nps ");
            System.out.println();
        }
    }

    /**
     * Fail-soft negamax: scores are from the side to move, may fall outside [alpha, beta], and the
     * caller negates them. afterNullMove is true only directly below a null move and turns off
     * both static pruning steps there, so two null moves never follow each other. Results reached
     * after stopped is set are never stored or taken as bestMove.
     */
    private int alphaBeta(int depth, int ply, int alpha, int beta, boolean afterNullMove) {
        // Saved so it can be put back before each move and after each unmake, because every move
        // in the loop must start from this node's en passant square.
        int currentEpSquare = Board.enPassantSquare;
        SearchParams params = new SearchParams();
        // A window wider than beta = alpha + 1 marks a PV node. Reverse futility, null move and
        // late move pruning apply only at non-PV nodes.
        boolean isPVNode = beta > alpha + 1;

        checkTimeLimit();
        // SearchState.searchAborted also ends the node, though it does not set stopped.
        if (this.stopped || SearchState.searchAborted) {
            return 0;
        }

        // A side in check is searched one full ply instead of entering quiescence, which tries
        // captures only and could miss every evasion.
        if (depth <= 0) {
            if (Board.isInCheck()) {
                return alphaBeta(1, ply, alpha, beta, false);
            }
            return quiescence(ply, alpha, beta);
        }

        // Counts only nodes that get this far; quiescence counts its own nodes.
        SearchState.nodeCount++;

        // The root skips the draw and repetition tests so it always searches its moves and can set
        // bestMove. Past ply 63 the static evaluation ends the path, which keeps pvLine writes
        // inside its 66 slots.
        if (ply > 0) {
            if (Board.isDrawn()) {
                return 0;
            }
            if (SearchState.isRepetition()) {
                return 0;
            }
            if (ply > 63) {
                return this.evaluator.evaluate(params);
            }
        }

        // Transposition Table probe
        int startIdx = (int) (Board.hashKey % TranspositionTable.size);
        if (startIdx < 0) {
            startIdx = -startIdx;
        }
        int hashMove = 0;
        if (TranspositionTable.keys[startIdx] == Board.hashKey) {
            // A stored result cuts the search off only at non-root nodes and only when it was
            // searched at least as deep. -8888 marks that none of the three flag cases allows it.
            if (TranspositionTable.depths[startIdx] >= depth && ply != 0) {
                int ttScore = -8888;
                if (TranspositionTable.flags[startIdx] == this.flagExact) {
                    ttScore = TranspositionTable.scores[startIdx];
                }
                if (TranspositionTable.flags[startIdx] == this.flagUpperBound
                        && TranspositionTable.scores[startIdx] <= alpha) {
                    ttScore = TranspositionTable.scores[startIdx];
                }
                if (TranspositionTable.flags[startIdx] == this.flagLowerBound
                        && TranspositionTable.scores[startIdx] >= beta) {
                    ttScore = TranspositionTable.scores[startIdx];
                }
                if (ttScore != -8888) {
                    // Mate scores are stored relative to the storing node, and subtracting or
                    // adding ply makes them relative to the root again. A stored 31994 read at ply
                    // 6 returns 31988.
                    if (ttScore > 29999) {
                        ttScore -= ply;
                    }
                    if (ttScore < -29999) {
                        ttScore += ply;
                    }
                    return ttScore;
                }
            }
            // The stored move is kept for ordering even when the entry is too shallow to cut off.
            hashMove = TranspositionTable.moves[startIdx];
            // Moves for which Move.isInvalidMove is true are skipped in the move loop, so such a hash
            // move is dropped from ordering.
            if (Move.isInvalidMove(hashMove)) {
                hashMove = 0;
            }
        }

        boolean inCheck = Board.isInCheck();

        // Reverse Futility Pruning
        if (!inCheck && !isPVNode && alpha > -29999 && beta < 29999 && depth <= 3
                && Board.hasNonPawnMaterial() && !afterNullMove) {
            int staticEval = this.evaluator.evaluate(params);
            int margin = 120 * depth;
            staticEval -= margin;
            if (staticEval > beta) {
                return staticEval;
            }
        }

        // Null Move Pruning
        if (depth > 3 && !inCheck && !isPVNode && alpha > -29999 && beta < 29999
                && ply > 0 && Board.hasNonPawnMaterial() && !afterNullMove) {
            int staticEval = this.evaluator.evaluate(params);
            if (staticEval > beta) {
                Board.makeNullMove(ply);
                int score = -alphaBeta(depth - 3, ply + 1, -beta, -beta + 1, true);
                Board.unmakeNullMove(ply);
                if (this.stopped) {
                    return 0;
                }
                if (score >= beta) {
                    return score;
                }
            }
        }

        // Generate and score moves
        MoveList moveList = new MoveList();
        moveList.clear();
        moveList.generateAll();
        int totalMoves = moveList.size();
        if (ply == 0) {
            // At the root, the previous iteration's best move is tried first; elsewhere the hash
            // move is.
            moveList.scoreMoves(this.bestMove, ply);
        } else {
            moveList.scoreMoves(hashMove, ply);
        }

        // State for alpha-beta
        int legalMoveCount = 0;
        int quietMoveCount = 0;
        // bestScore stays at -32767 until a legal move is searched. That both sends the first
        // legal move to a full-window search and detects mate or stalemate after the loop.
        int searchScore = -32767;
        int prevMove = 0;
        boolean hasBestMove = false;
        int bestScore = -32767;

        for (int i = 0; i < totalMoves; i++) {
            int move = moveList.pickNext();
            Board.enPassantSquare = currentEpSquare;

            // Invalid entries are skipped; with verbose output, the board and the move path from
            // pvLine are printed first.
            if (Move.isInvalidMove(move)) {
                if (SearchState.verbose) {
                    System.out.println("Search error");
                    Board.printBoard();
                    System.out.print("Path: ");
                    for (int k = 0; k < ply; k++) {
                        Move.printMove(this.pvLine[k], false);
                        System.out.print(" ");
                    }
                    Move.printMove(move, true);
                }
                continue;
            }

            // Capturing the king: the previous move was illegal
            if (Board.typeAt(Move.toSquare(move)) == 5) {
                return 32000 - ply;
            }

            // The quiet count goes up before legality is known and comes back down if the move
            // proves illegal, so it counts the legal quiet moves tried so far.
            boolean isQuiet = !Move.isForcing(move);
            if (isQuiet) {
                quietMoveCount++;
            }

            Board.makeMove(move, ply);
            // After makeMove the mover is the opponent of the side to move, so this test finds
            // moves that leave the mover's own king attacked.
            if (Board.isOpponentInCheck()) {
                // Skip illegal moves (leaves king in check)
                Board.unmakeMove(move, ply);
                Board.enPassantSquare = currentEpSquare;
                if (!Move.isForcing(move)) {
                    quietMoveCount--;
                }
            } else {
                legalMoveCount++;
                this.pvLine[ply] = move;
                // After makeMove, isInCheck refers to the side now to move, so this tells whether
                // the move checks the opponent; such moves are searched one ply deeper.
                boolean givesCheck = Board.isInCheck();
                boolean doFullSearch = true;

                // Late move pruning
                if (!isPVNode && depth < 4 && legalMoveCount > 3 && quietMoveCount > depth * 4
                        && !inCheck && isQuiet && !Board.isInCheck()
                        && Move.flagOf(move) != 1 && !givesCheck
                        && alpha > -29999 && beta < 29999) {
                    doFullSearch = false;
                }
                // Late move reductions
                if (depth > 1 && legalMoveCount > 3 && quietMoveCount > 3 && !inCheck
                        && isQuiet && !Board.isInCheck() && Move.flagOf(move) != 1
                        && !givesCheck && doFullSearch) {
                    int reduction = 2;
                    if (!isPVNode && depth > 3 && quietMoveCount > 6) {
                        reduction = 3;
                    }
                    searchScore = -alphaBeta(depth - reduction, ply + 1, -alpha - 1, -alpha, false);
                    if (searchScore <= alpha) {
                        doFullSearch = false;
                    }
                }

                if (doFullSearch) {
                    // The first legal move gets the full window. Later moves get a null window on
                    // alpha and are re-searched with the full window only when the score lands
                    // strictly between alpha and beta.
                    if (bestScore == -32767) {
                        searchScore = -alphaBeta(depth - 1 + (givesCheck ? 1 : 0), ply + 1, -beta, -alpha, false);
                    } else {
                        int childDepth = depth - 1 + (givesCheck ? 1 : 0);
                        searchScore = -alphaBeta(childDepth, ply + 1, -alpha - 1, -alpha, false);
                        if (searchScore > alpha && searchScore < beta) {
                            searchScore = -alphaBeta(childDepth, ply + 1, -beta, -alpha, false);
                        }
                    }
                }

                Board.unmakeMove(move, ply);
                Board.enPassantSquare = currentEpSquare;

                // On a beta cutoff, the fail-soft score is returned and stored as a lower bound,
                // and the move is credited in HistoryTable. At the root the move also becomes
                // bestMove.
                if (searchScore >= beta && !this.stopped) {
                    if (ply == 0) {
                        this.bestMove = move;
                        printInfo(depth, move, searchScore);
                    }
                    HistoryTable.recordCutoff(move, depth, ply);
                    TranspositionTable.store(depth, move, searchScore, this.flagLowerBound, ply);
                    return searchScore;
                }

                // bestScore follows the highest score even when it is below alpha, which gives the
                // fail-soft bound. alpha and hasBestMove change only when a move beats alpha.
                if (searchScore > bestScore) {
                    if (ply == 0 && !this.stopped) {
                        this.bestMove = move;
                        printInfo(depth, move, searchScore);
                    }
                    if (searchScore > alpha) {
                        bestScore = searchScore;
                        alpha = bestScore;
                        prevMove = move;
                        hasBestMove = true;
                    } else {
                        bestScore = searchScore;
                        prevMove = move;
                    }
                }
            }
        }

        if (bestScore == -32767) {
            // No legal move raised bestScore. If in check, the node is mated and scores ply -
            // 32000, so being mated at ply 3 gives -31997 and a quicker mate weighs more;
            // otherwise it is stalemate and scores 0.
            return Board.isInCheck() ? ply - 32000 : 0;
        }
        if (!this.stopped) {
            // An exact entry with the best move is stored when some move raised alpha; otherwise
            // an upper bound with no move is stored.
            if (hasBestMove) {
                HistoryTable.recordCutoff(prevMove, depth, ply);
                TranspositionTable.store(depth, prevMove, bestScore, this.flagExact, ply);
            } else {
                TranspositionTable.store(depth, 0, bestScore, this.flagUpperBound, ply);
            }
        }
        return bestScore;
    }

    private int quiescence(int ply, int alpha, int beta) {
        int currentEpSquare = Board.enPassantSquare;
        SearchParams params = new SearchParams();
        checkTimeLimit();
        if (this.stopped) {
            return 0;
        }
        SearchState.nodeCount++;
        if (ply > 0) {
            if (Board.isDrawn()) {
                return 0;
            }
            if (SearchState.isRepetition()) {
                return 0;
            }
        }
        if (ply > 63) {
            return this.evaluator.evaluate(params);
        }
        // Stand pat: the static score acts as a floor because the side to move need not capture.
        // If it already reaches beta, the node cuts off without generating moves.
        int bestScore = this.evaluator.evaluate(params);
        if (bestScore >= beta) {
            return bestScore;
        }
        int windowAlpha = alpha;
        if (bestScore > windowAlpha) {
            windowAlpha = bestScore;
        }
        MoveList moveList = new MoveList();
        moveList.clear();
        // Only captures are generated, so the recursion ends when captures run out or ply exceeds
        // 63.
        moveList.generateCaptures();
        int totalMoves = moveList.size();
        moveList.scoreAll();
        if (totalMoves > 0) {
            for (int i = 0; i < totalMoves; i++) {
                int move = moveList.pickNext();
                if (Move.isInvalidMove(move)) {
                    if (SearchState.verbose) {
                        Board.printBoard();
                        Move.printMove(move, true);
                    }
                    continue;
                }

                boolean isBadCapture = false;
                int toSquare = Move.toSquare(move);
                // Only captures landing on an occupied square go through Move.isBadCapture; a move
                // to an empty square, such as en passant, is never filtered here.
                if ((Board.occupancy() & Bitboards.squareBit(toSquare)) != 0 
                    && Move.isBadCapture(Move.fromSquare(move), toSquare)) {
                    isBadCapture = true;
                }
                if (isBadCapture) {
                    continue;
                }

                // As in alphaBeta, a king on the target square means the previous move was
                // illegal, so the capturing side scores 32000 - ply.
                if (Board.typeAt(toSquare) == 5) {
                    return 32000 - ply;
                }
                Board.makeMove(move, ply);
                if (Board.isOpponentInCheck()) {
                    // Skip illegal move
                    Board.unmakeMove(move, ply);
                    Board.enPassantSquare = currentEpSquare;
                } else {
                    // The child window is narrowed by windowAlpha, the best of alpha and the
                    // scores seen so far, while bestScore keeps the fail-soft maximum that is
                    // returned.
                    int score = -quiescence(ply + 1, -beta, -windowAlpha);
                    Board.unmakeMove(move, ply);
                    Board.enPassantSquare = currentEpSquare;
                    if (this.stopped) {
                        return 0;
                    }
                    if (score > bestScore) {
                        if (score > windowAlpha) {
                            bestScore = score;
                            windowAlpha = bestScore;
                        } else {
                            bestScore = score;
                        }
                    }
                }
            }
        }
        return bestScore;
    }

    /**
     * Both limits apply only when maxDepth is above 1, so a search to depth 1 always completes. A
     * positive SearchState.nodeLimit acts as a node budget. The clock is read only when nodeCount
     * is a multiple of 1023. The return value is always false; stopping is signalled through
     * stopped.
     */
    private boolean checkTimeLimit() {
        if (SearchState.nodeLimit > 0 && this.maxDepth > 1 && SearchState.nodeCount >= SearchState.nodeLimit) {
            this.stopped = true;
        }
        if (SearchState.nodeCount % 1023L == 0L && Clock.elapsedMillis() > this.timeLimit && this.maxDepth > 1) {
            this.stopped = true;
        }
        return false;
    }
}
