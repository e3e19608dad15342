/*
 * Collects packed moves for one position in fixed arrays, with a parallel score for each move.
 * Generation reads the shared static Board state. generateCaptures adds captures, every promotion
 * and en passant; generateQuiet adds castling, pawn pushes and non-capturing piece moves;
 * generateAll runs both. A caller then scores the list with scoreMoves or scoreAll and draws moves
 * best-first with pickNext, which sorts in place one step at a time. clear resets the list so it
 * can be reused.
 */
package com.brivatix.chess.chessgame.game.bitboard;

public class MoveList {

    /**
     * Capacity is 256. add does no bound check, so a 257th move throws
     * ArrayIndexOutOfBoundsException. scores[i] belongs to moves[i].
     */
    private int[] moves = new int[256];
    private int[] scores = new int[256];

    /**
     * count is the number of filled entries. pickIndex is how many moves pickNext has already
     * returned, and those moves sit at the front of the array.
     */
    private int count;
    private int pickIndex;

    public int size() {
        return count;
    }

    /**
     * Only the counters reset; old entries stay in the arrays until later adds overwrite them.
     */
    public void clear() {
        count = 0;
        pickIndex = 0;
    }

    /**
     * The matching score slot is not set here; it keeps its old value until scoreMoves or scoreAll
     * runs.
     */
    public void add(int move) {
        moves[count] = move;
        count++;
    }

    /**
     * best is the move to try first, and 0 means there is none. It gets Integer.MAX_VALUE so
     * pickNext returns it before anything else; every other move starts from its captureScore.
     */
    public void scoreMoves(int best, int ply) {
        for (int i = 0; i < count; i++) {
            if (moves[i] == best && best != 0) {
                scores[i] = Integer.MAX_VALUE;
            } else {
                scores[i] = Move.captureScore(moves[i]);

                // The first killer adds maxHistory, 32768. The second adds 32768 / 10 * 9 = 3276 *
                // 9 = 29484, using integer division. Because of the else-if, a move equal to both
                // killers gets only the first bonus.
                if (moves[i] == HistoryTable.getKiller(0, ply)) {
                    scores[i] += HistoryTable.maxHistory;
                } else if (moves[i] == HistoryTable.getKiller(1, ply)) {
                    scores[i] += HistoryTable.maxHistory / 10 * 9;
                }
            }
        }
    }

    /**
     * Overwrites every score with quiescenceScore, so killer and best-move bonuses from scoreMoves do
     * not survive.
     */
    public void scoreAll() {
        for (int i = 0; i < count; i++) {
            scores[i] = Move.quiescenceScore(moves[i]);
        }
    }

    /**
     * Adds four moves with the same two squares, differing only in the third packMove argument, in
     * the order 7, 4, 6, 5. This is their order in the list before scoring.
     */
    public void addPromotionMoves(int src, int dst) {
        add(Move.packMove(src, dst, 7));
        add(Move.packMove(src, dst, 4));
        add(Move.packMove(src, dst, 6));
        add(Move.packMove(src, dst, 5));
    }

    /**
     * Exchanges move and score together so each score stays with its move.
     */
    public void swap(int a, int b) {
        int a_move, a_score;

        a_move = moves[a];
        a_score = scores[a];
        moves[a] = moves[b];
        scores[a] = scores[b];
        moves[b] = a_move;
        scores[b] = a_score;
    }

    /**
     * One step of a selection sort. It finds the highest score from pickIndex on, returns that
     * move and swaps it to pickIndex. The comparison is strict, so ties go to the lowest index:
     * scores 5, 9, 9 with pickIndex 0 pick index 1 and swap it to index 0.
     */
    public int pickNext() {
        // The floor is 32768 * -2 = -65536; the scan never chooses a score at or below it.
        int max = HistoryTable.maxHistory * -2;
        int bestIndex = 0;
        int move;

        for (int i = pickIndex; i < count; i++) {
            if (scores[i] > max) {
                max = scores[i];
                bestIndex = i;
            }
        }

        // The picked slot gets the floor score, so that move cannot win a later scan.
        scores[bestIndex] = (HistoryTable.maxHistory * -2);
        move = moves[bestIndex];

        // When the best move already sits at pickIndex, no swap is needed.
        if (bestIndex > pickIndex) {
            swap(bestIndex, pickIndex);
        }
        pickIndex++;

        return move;
    }

    /**
     * Generate all capture moves (including promotions and en passant)
     */
    void generateCaptures() {
        // bitboard only copies the current set before lowestBitIndex reads it.
        long bitboard, pieces, dest;

        int src, dst;

        // 0 is white and 1 is black, as the two branches below show.
        int stm = Board.sideToMove;

        // Capture targets are the squares held by the other side, stm ^ 1.
        long oppOccupancy = Board.occupancyOf(stm ^ 1);

        if (stm == 0) {
            // white moves
            pieces = Board.bitboardOf(0, 0) & Bitboards.rank7;
            // Every move of a white pawn on rank 7 promotes, so these pawns are handled apart from
            // the rest, and each of their targets adds four moves.
            if (pieces != 0) {
                // find possible pawn promotion moves:
                dest = Bitboards.shiftNorthWest(pieces) & oppOccupancy;
                while (dest != 0) {
                    bitboard = dest;
                    dst = Bitboards.lowestBitIndex(bitboard);
                    // Square numbers rise by 8 per rank and 1 per file (e1 is 4 and e8 is 60 in
                    // generateQuiet). A north-west step therefore adds 7, so the source is dst -
                    // 7; a north-east step adds 9.
                    src = dst - 7;
                    addPromotionMoves(src, dst);
                    // Clears the lowest set bit, so 0b1100 becomes 0b1000; the loop visits each
                    // target once and ends at zero.
                    dest &= dest - 1;
                }
                dest = Bitboards.shiftNorthEast(pieces) & oppOccupancy;
                while (dest != 0) {
                    bitboard = dest;
                    dst = Bitboards.lowestBitIndex(bitboard);
                    src = dst - 9;
                    addPromotionMoves(src, dst);
                    dest &= dest - 1;
                }
                // Non-capturing promotion pushes are added here. generateQuiet leaves rank-7 pawns
                // out of its single pushes, so no push is listed twice.
                dest = Bitboards.shiftNorth(pieces) & Board.emptySquares();
                while (dest != 0) {
                    bitboard = dest;
                    dst = Bitboards.lowestBitIndex(bitboard);
                    src = dst - 8;
                    addPromotionMoves(src, dst);
                    dest &= dest - 1;
                }
            }
            // Pawns not on rank 7 make plain captures, packed with 0.
            pieces = Board.bitboardOf(0, 0) & ~Bitboards.rank7;
            dest = Bitboards.shiftNorthWest(pieces) & oppOccupancy;
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                src = dst - 7;
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            dest = Bitboards.shiftNorthEast(pieces) & oppOccupancy;
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                src = dst - 9;
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            // 64 lies past the last square and means there is no en passant target. The capture is
            // packed with 2, and the pawns tested are the non-rank-7 pawns already held in pieces.
            if (Board.enPassantSquare != 64) {
                dst = Board.enPassantSquare;
                bitboard = Bitboards.shiftNorthWest(pieces) & Bitboards.squareBit(dst);
                if (bitboard != 0) {
                    src = dst - 7;
                    add(Move.packMove(src, dst, 2));
                }
                bitboard = Bitboards.shiftNorthEast(pieces) & Bitboards.squareBit(dst);
                if (bitboard != 0) {
                    src = dst - 9;
                    add(Move.packMove(src, dst, 2));
                }
            }
        }
        // Black mirrors the white code: rank 2 is the promotion rank and steps go down. South-west
        // and south-east sources are dst + 9 and dst + 7, and a push source is dst + 8.
        if (stm == 1) {
            // black moves
            pieces = Board.bitboardOf(1, 0) & Bitboards.rank2;
            if (pieces != 0) {
                dest = Bitboards.shiftSouthWest(pieces) & oppOccupancy;
                while (dest != 0) {
                    bitboard = dest;
                    dst = Bitboards.lowestBitIndex(bitboard);
                    src = dst + 9;
                    addPromotionMoves(src, dst);
                    dest &= dest - 1;
                }
                dest = Bitboards.shiftSouthEast(pieces) & oppOccupancy;
                while (dest != 0) {
                    bitboard = dest;
                    dst = Bitboards.lowestBitIndex(bitboard);
                    src = dst + 7;
                    addPromotionMoves(src, dst);
                    dest &= dest - 1;
                }
                dest = Bitboards.shiftSouth(pieces) & Board.emptySquares();
                if (dest != 0) {
                    while (dest != 0) {
                        bitboard = dest;
                        dst = Bitboards.lowestBitIndex(bitboard);
                        src = dst + 8;
                        addPromotionMoves(src, dst);
                        dest &= dest - 1;
                    }
                }
            }
            // Black pawns not on rank 2 make plain captures, packed with 0.
            pieces = Board.bitboardOf(1, 0) & ~Bitboards.rank2;
            dest = Bitboards.shiftSouthWest(pieces) & oppOccupancy;
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                src = dst + 9;
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            dest = Bitboards.shiftSouthEast(pieces) & oppOccupancy;
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                src = dst + 7;
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            // Same en passant test as for white, with the sources above the target square.
            if (Board.enPassantSquare != 64) {
                dst = Board.enPassantSquare;
                bitboard = Bitboards.shiftSouthWest(pieces) & Bitboards.squareBit(dst);
                if (bitboard != 0) {
                    src = dst + 9;
                    add(Move.packMove(src, dst, 2));
                }
                bitboard = Bitboards.shiftSouthEast(pieces) & Bitboards.squareBit(dst);
                if (bitboard != 0) {
                    src = dst + 7;
                    add(Move.packMove(src, dst, 2));
                }
            }
        }

        // find possible knight moves:
        pieces = Board.bitboardOf(stm, 1);
        // Each outer pass takes the lowest remaining piece square as the source and clears it at
        // the end. The bishop, rook and king loops below repeat this pattern.
        while (pieces != 0) {
            bitboard = pieces;
            src = Bitboards.lowestBitIndex(bitboard);
            // Only squares holding an enemy piece are kept, so empty squares and own pieces are
            // skipped.
            dest = Bitboards.getKnightAttacks(src) & oppOccupancy;
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            pieces &= pieces - 1;
        }
        // find possible bishop moves:
        pieces = Board.diagonalSliders(stm);
        while (pieces != 0) {
            bitboard = pieces;
            src = Bitboards.lowestBitIndex(bitboard);
            dest = Bitboards.bishopAttacks(Board.occupancy(), src) & oppOccupancy;
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            pieces &= pieces - 1;
        }
        // find possible rook moves:
        pieces = Board.straightSliders(stm);
        while (pieces != 0) {
            bitboard = pieces;
            src = Bitboards.lowestBitIndex(bitboard);
            dest = Bitboards.rookAttacks(Board.occupancy(), src) & oppOccupancy;
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            pieces &= pieces - 1;
        }
        // find possible king moves:
        pieces = Board.bitboardOf(stm, 5);
        // The king's capture targets come from getKingAttacks, again limited to enemy squares.
        while (pieces != 0) {
            bitboard = pieces;
            src = Bitboards.lowestBitIndex(bitboard);
            dest = Bitboards.getKingAttacks(src) & oppOccupancy;
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            pieces &= pieces - 1;
        }
    }

    /**
     * Generate all quiet moves (including castling)
     */
    void generateQuiet() {
        long bitboard, pieces, dest;

        int src, dst;

        // The side to move is read once; the moves below are all for that side.
        int stm = Board.sideToMove;

        // No test here checks whether a move leaves the mover's king attacked. Castling is the
        // only case below that calls isSquareAttacked, and for white it passes side 1.
        if (stm == 0) {
            // white moves
            // find castling moves:
            if ((Board.castlingRights & 1) != 0 && // white can castle kingside
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(5)) && // f1 is empty
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(6)) && // g1 is empty
                    Board.hasPiece(0, 5, 4) && // white king on e1
                    Board.hasPiece(0, 3, 7) && // white rook on h1
                    Board.isSquareAttacked(4, 1) == 0 && // e1 is safe
                    Board.isSquareAttacked(5, 1) == 0 && // f1 is safe
                    Board.isSquareAttacked(6, 1) == 0) { // g1 is safe
                // Packed with the king's squares only, 4 to 6, and the value 1.
                add(Move.packMove(4, 6, 1)); // castling
            }
            // b1 only has to be empty, not unattacked, because the king passes d1 and lands on c1
            // but never touches b1.
            if ((Board.castlingRights & 2) != 0 && // white can castle queenside
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(3)) && // d1 is empty
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(2)) && // c1 is empty
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(1)) && // b1 is empty
                    Board.hasPiece(0, 5, 4) && // white king on e1
                    Board.hasPiece(0, 3, 0) && // white rook on a1
                    Board.isSquareAttacked(4, 1) == 0 && // e1 is safe
                    Board.isSquareAttacked(3, 1) == 0 && // d1 is safe
                    Board.isSquareAttacked(2, 1) == 0) { // c1 is safe
                add(Move.packMove(4, 2, 1)); // castling
            }

            // find possible pawn forward moves:
            dest = Bitboards.shiftNorth(Bitboards.shiftNorth(
                    Board.bitboardOf(0, 0) & Bitboards.rank2)
                    & Board.emptySquares())
                    & Board.emptySquares();
            // Both the square ahead and the one beyond must be empty. A pawn on 12 steps to 20 and
            // then to 28, giving source 28 - 16 = 12, packed with 3.
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(dst - 16, dst, 3)); // pawn double push
                dest &= dest - 1;
            }
            // Rank-7 pawns are left out because their pushes promote and are listed by
            // generateCaptures.
            pieces = Board.bitboardOf(0, 0) & ~Bitboards.rank7;
            dest = Bitboards.shiftNorth(pieces) & Board.emptySquares();
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(dst - 8, dst, 0));
                dest &= dest - 1;
            }
        } else {
            // black moves
            // find castling moves:
            if ((Board.castlingRights & 4) != 0 && // black can castle kingside
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(61)) && // f8 is empty
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(62)) && // g8 is empty
                    Board.hasPiece(1, 5, 60) && // black king on e8
                    Board.hasPiece(1, 3, 63) && // black rook on h8
                    Board.isSquareAttacked(60, 0) == 0 && // e8 is safe
                    Board.isSquareAttacked(61, 0) == 0 && // f8 is safe
                    Board.isSquareAttacked(62, 0) == 0) { // g8 is safe
                // Packed with the king's squares only, 60 to 62; black castling checks use side 0
                // for attacks.
                add(Move.packMove(60, 62, 1)); // castling
            }
            if ((Board.castlingRights & 8) != 0 && // black can castle queenside
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(59)) && // d8 is empty
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(58)) && // c8 is empty
                    Bitboards.intersects(Board.emptySquares(), Bitboards.squareBit(57)) && // b8 is empty
                    Board.hasPiece(1, 5, 60) && // black king on e8
                    Board.hasPiece(1, 3, 56) && // black rook on a8
                    Board.isSquareAttacked(60, 0) == 0 && // e8 is safe
                    Board.isSquareAttacked(59, 0) == 0 && // d8 is safe
                    Board.isSquareAttacked(58, 0) == 0) { // c8 is safe
                add(Move.packMove(60, 58, 1)); // castling
            }
            // find possible pawn forward moves:
            dest = Bitboards.shiftSouth(Bitboards.shiftSouth(
                    Board.bitboardOf(1, 0) & Bitboards.rank7)
                    & Board.emptySquares())
                    & Board.emptySquares();
            // Mirrors the white double push: the source is dst + 16 and the pawns start on rank 7.
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(dst + 16, dst, 3)); // pawn double push
                dest &= dest - 1;
            }
            // Rank-2 black pawns are left out because their pushes promote and are listed by
            // generateCaptures.
            pieces = Board.bitboardOf(1, 0) & ~Bitboards.rank2;
            dest = Bitboards.shiftSouth(pieces) & Board.emptySquares();
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(dst + 8, dst, 0));
                dest &= dest - 1;
            }
        }

        // find possible knight moves:
        pieces = Board.bitboardOf(stm, 1);
        while (pieces != 0) {
            bitboard = pieces;
            src = Bitboards.lowestBitIndex(bitboard);
            // Quiet piece moves go only to empty squares, which generateCaptures never targets, so
            // generateAll lists each move once.
            dest = Bitboards.getKnightAttacks(src) & Board.emptySquares();
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            pieces &= pieces - 1;
        }
        // find possible bishop moves:
        pieces = Board.diagonalSliders(stm);
        while (pieces != 0) {
            bitboard = pieces;
            src = Bitboards.lowestBitIndex(bitboard);
            dest = Bitboards.bishopAttacks(Board.occupancy(), src) & Board.emptySquares();
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            pieces &= pieces - 1;
        }
        // find possible rook moves:
        pieces = Board.straightSliders(stm);
        while (pieces != 0) {
            bitboard = pieces;
            src = Bitboards.lowestBitIndex(bitboard);
            dest = Bitboards.rookAttacks(Board.occupancy(), src) & Board.emptySquares();
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            pieces &= pieces - 1;
        }
        // find possible king moves:
        pieces = Board.bitboardOf(stm, 5);
        while (pieces != 0) {
            bitboard = pieces;
            src = Bitboards.lowestBitIndex(bitboard);
            dest = Bitboards.getKingAttacks(src) & Board.emptySquares();
            while (dest != 0) {
                bitboard = dest;
                dst = Bitboards.lowestBitIndex(bitboard);
                add(Move.packMove(src, dst, 0));
                dest &= dest - 1;
            }
            pieces &= pieces - 1;
        }
    }

    /**
     * Generate all moves (including castling, promotions and en passant)
     */
    void generateAll() {
        // Captures are added first, so they come before quiet moves until scoring reorders the
        // list.
        generateCaptures();
        generateQuiet();
    }
}
