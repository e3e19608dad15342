/*
 * Holds one static chess position that the rest of the engine reads. It keeps per-side, per-piece
 * bitboards, a square-to-piece array, piece counts, king squares, and a Zobrist key kept in step
 * with them. loadPosition rebuilds all of it from a FEN string and computes the key from scratch.
 * makeMove then updates pieces and key incrementally and saves the prior state in the SearchStacks
 * slot for the ply, which unmakeMove reads back to restore the position. Make and unmake calls
 * must pair up at the same ply in last-in, first-out order, and null moves use their own pair.
 */
package com.brivatix.chess.chessgame.game.bitboard;

public class Board {
    public static int sideToMove;         // Side to play    0 = White | 1 = Black | 2 = Null
    /**
     * Four bit flags: 1 and 2 for White's kingside and queenside (FEN K, Q), 4 and 8 for Black's
     * (k, q). The value also indexes zobristCastle, so it stays in 0-15.
     */
    public static int castlingRights;     // Castling rights 0 = None  | 1 = White King  | 2 = White Queen
    /**
     * Reset to zero by pawn moves and captures in makeMove; isDrawn uses it both as the fifty-move
     * counter and as the limit on how far back repetition can reach.
     */
    public static int reversibleCount;    // Plys since Irreversible move for three-move repetition
    /**
     * Also the index of the next free slot in hashHistory.
     */
    public static int historySize;        // Plys since game start
    public static long hashKey;           // Zobrist hashkey for transposition hashing
    public static int enPassantSquare;    // En-passant square 0-63 | 64 = Null
    // Piece Bitboards for current board state
    public static long[][] pieceBitboards = new long[2][6];
    /**
     * Kept in step with the bitboards by placePiece, removePiece and changePieceType; movePiece
     * leaves it alone since the piece kind does not change.
     */
    private static int[][] pieceCounts = new int[2][6];
    public static int countOf(int side, int piece) {
        return pieceCounts[side][piece];
    }
    /**
     * Sums pawns through queens; the king (index 5) is left out.
     */
    public static int sideCount(int side){
        return pieceCounts[side][4] + pieceCounts[side][3] + pieceCounts[side][2] + pieceCounts[side][1] + pieceCounts[side][0];
    }
    public static long bitboardOf(int side, int piece) {
        return pieceBitboards[side][piece];
    }
    public static long occupancyOf(int side) {
        long occ = 0L;
        occ |= bitboardOf(side, 0);
        occ |= bitboardOf(side, 1);
        occ |= bitboardOf(side, 2);
        occ |= bitboardOf(side, 3);
        occ |= bitboardOf(side, 4);
        occ |= bitboardOf(side, 5);
        return occ;
    }
    public static long occupancy(){
        long all = 0L;
        all |= occupancyOf(0);
        all |= occupancyOf(1);
        return all;
    }
    public static long emptySquares() {
        return ~occupancy();
    }
    /**
     * Queens count as both diagonal and straight sliders, which lets isSquareAttacked cover them
     * with the bishop and rook lookups.
     */
    public static long diagonalSliders(int side) {
        return (bitboardOf(side, 2) | bitboardOf(side, 4));
    }
    public static long straightSliders(int side){
        return (bitboardOf(side, 3) | bitboardOf(side, 4));
    }

    /**
     * Square of each king, 64 after reset until a king is placed. makeMove and unmakeMove update
     * it on every king move, because isInCheck reads it rather than the king bitboard.
     */
    public static int[] kingSquares = new int[2];


    /**
     * Works backwards from the target square: a pawn of attackingSide attacks it exactly when it
     * stands on a square that a pawn of the other side would attack from the target. The knight,
     * king and slider checks use the same symmetry. Slider rays are built from the full current
     * occupancy, so blockers of either colour stop them. Returns 1 on the first hit, else 0.
     */
    public static int isSquareAttacked(int square, int attackingSide) {
        if ((Board.bitboardOf(attackingSide, 0) & Bitboards.getPawnAttacks(attackingSide ^ 1, square)) != 0) {
            return 1;
        }
        if ((Board.bitboardOf(attackingSide, 1) & Bitboards.getKnightAttacks(square)) != 0) {
            return 1;
        }
        if ((Board.bitboardOf(attackingSide, 5) & Bitboards.getKingAttacks(square)) != 0) {
            return 1;
        }
        if ((diagonalSliders(attackingSide) & Bitboards.bishopAttacks(occupancy(),square)) != 0) {
            return 1;
        }
        if ((Bitboards.rookAttacks(occupancy(),square) & straightSliders(attackingSide)) != 0
                ) {
            return 1;
        }
        return 0;
    }
    public static boolean isInCheck(){
        return Board.isSquareAttacked(Board.kingSquares[Board.sideToMove],Board.sideToMove ^ 1) != 0;
    }
    public static boolean isOpponentInCheck () {
        return Board.isSquareAttacked(Board.kingSquares[Board.sideToMove ^ 1],Board.sideToMove) != 0;
    }
    /**
     * Piece code per square; reset, removePiece and movePiece write 12 to mark an empty square,
     * while callers test typeAt against 6 for emptiness.
     */
    public static int[] pieceAt = new int[64];
    public static int typeAt(int square) {
        return PieceCode.typeOf(pieceAt[square]);
    }
    public static boolean hasPiece(int side, int pieceIndex, int square) {
        return pieceAt[square] == PieceCode.encode(side, pieceIndex);
    }
    /**
     * Returns 2 for an empty square so a comparison against side 0 or 1 never matches it, which
     * isInvalidMove relies on.
     */
    public static int colorAt(int square) {
        if (typeAt(square) == 6)
            return 2;
        return PieceCode.colorOf(pieceAt[square]);
    }
    /**
     * Leaves no side to move (2), no en-passant square (64) and every square empty. loadPosition
     * calls it first, so anything the FEN does not set keeps these values.
     */
    public static void reset(){
        sideToMove = 2;
        castlingRights = 0;
        reversibleCount = 0;
        historySize = 0;
        hashKey = 0;
        enPassantSquare = 64;
        kingSquares[0] = 64;
        kingSquares[1] = 64;
        for(int i = 0; i < 64;i++)
            pieceAt[i] = 12;
        for (int s = 0; s < 2;s++) {
            for (int p = 0; p < 6; p++) {
                pieceCounts[s][p] = 0;
                pieceBitboards[s][p] = 0L;
            }
        }
    }
    /**
     * The XOR toggles the bit, so that piece must not already be on the square. The hash key is
     * not touched; callers XOR it themselves.
     */
    public static void placePiece(int side, int piece, int square) {
        pieceAt[square] = PieceCode.encode(side,piece);
        pieceBitboards[side][piece] ^= Bitboards.squareBit(square);
        pieceCounts[side][piece]++;
    }
    /**
     * The piece must be on the square, since the XOR would otherwise set the bit rather than clear
     * it; pieceAt becomes 12 regardless.
     */
    public static void removePiece(int side, int piece, int square) {
        pieceAt[square] = 12;
        pieceBitboards[side][piece] ^= Bitboards.squareBit(square);
        pieceCounts[side][piece]--;
    }
    /**
     * Used for promotion and its undo: the square keeps its side while both bitboards and both
     * counts change.
     */
    public static void changePieceType(int fromIndex, int toIndex, int side, int square){
        pieceAt[square] = PieceCode.encode(side,toIndex);
        pieceBitboards[side][fromIndex] ^= Bitboards.squareBit(square);      // XOR clears the square in the old piece's bitboard and sets it in the new one
        pieceBitboards[side][toIndex] ^= Bitboards.squareBit(square);
        pieceCounts[side][toIndex]++;
        pieceCounts[side][fromIndex]--;
    }
    /**
     * The old file's en-passant term leaves the key before the square is cleared, so the key still
     * matches one computed from scratch; with no square set (64) nothing changes.
     */
    public static void clearEnPassant() {
        if (enPassantSquare != 64) {
            Board.hashKey ^= TranspositionTable.zobristEnPassant[SquareIndex.fileOf(Board.enPassantSquare)];
            Board.enPassantSquare = 64;
        }
    }
    /**
     * Neither counts nor the key change here. Any piece on toSquare must be removed first, because
     * pieceAt there is simply overwritten.
     */
    public static void movePiece(int side, int piece, int fromSquare, int toSquare) {
        pieceAt[fromSquare] = 12;
        pieceAt[toSquare] = PieceCode.encode(side,piece);
        pieceBitboards[side][piece] ^=  Bitboards.squaresOf2(fromSquare,toSquare);
    }
    /**
     * Walks the string once, with i counting board squares in FEN order (a8 first, h1 last), and
     * flip maps that index to the internal one where a1 is 0. Digits skip that many empty squares,
     * and slashes match no case. After 64 squares the rest is read letter by letter: 'w', the
     * castling letters, and en-passant files, where the next character picks rank 3 or rank 6. For
     * example, "e3" gives 20 and "e6" gives 44. The move counters are not read, so reversibleCount
     * stays 0.
     */
    public static void loadPosition(String FEN) {

        Board.reset();

        int i = 0;
        int n = FEN.length();

        for (int c = 0; c < n; c++) {

            char fenChar = FEN.charAt(c);

            if (i < 64) {

                switch (fenChar) {
                    case 'P':
                        Board.placePiece(0, 0, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'N':
                        Board.placePiece(0, 1, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'B':
                        Board.placePiece(0, 2, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'R':
                        Board.placePiece(0, 3, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'Q':
                        Board.placePiece(0, 4, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'K':
                        Board.placePiece(0, 5, SquareIndex.flip(i));
                        Board.kingSquares[0] = SquareIndex.flip(i);
                        i++;
                        break;
                    case 'p':
                        Board.placePiece(1, 0, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'n':
                        Board.placePiece(1, 1, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'b':
                        Board.placePiece(1, 2, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'r':
                        Board.placePiece(1, 3, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'q':
                        Board.placePiece(1, 4, SquareIndex.flip(i));
                        i++;
                        break;
                    case 'k':
                        Board.placePiece(1, 5, SquareIndex.flip(i));
                        Board.kingSquares[1] = SquareIndex.flip(i);
                        i++;
                        break;
                    case '1':
                        i += 1;
                        break;
                    case '2':
                        i += 2;
                        break;
                    case '3':
                        i += 3;
                        break;
                    case '4':
                        i += 4;
                        break;
                    case '5':
                        i += 5;
                        break;
                    case '6':
                        i += 6;
                        break;
                    case '7':
                        i += 7;
                        break;
                    case '8':
                        i += 8;
                        break;
                }

            } else {

                switch (fenChar) {

                    case 'w':
                        Board.sideToMove = 0;
                        break;

                    case 'K':
                        Board.castlingRights |= 1;
                        break;

                    case 'Q':
                        Board.castlingRights |= 2;
                        break;

                    case 'k':
                        Board.castlingRights |= 4;
                        break;

                    case 'q':
                        Board.castlingRights |= 8;
                        break;

                    case 'a':
                        if (FEN.charAt(c + 1) == '3')
                            Board.enPassantSquare = 16;
                        else
                            Board.enPassantSquare = 40;
                        break;

                    // A 'b' is either the side to move or the b-file of an en-passant square. Only
                    // a following '3' or '6' makes it a square (17 or 41); anything else, such as
                    // the space after "b", sets Black to move.
                    case 'b': {
                        int p = c + 1;
                        if (FEN.charAt(p) == '3')
                            Board.enPassantSquare = 17;
                        else if (FEN.charAt(p) == '6')
                            Board.enPassantSquare = 41;
                        else
                            Board.sideToMove = 1;
                    }
                    break;

                    case 'c':
                        if (FEN.charAt(c + 1) == '3')
                            Board.enPassantSquare = 18;
                        else
                            Board.enPassantSquare = 42;
                        break;

                    case 'd':
                        if (FEN.charAt(c + 1) == '3')
                            Board.enPassantSquare = 19;
                        else
                            Board.enPassantSquare = 43;
                        break;

                    case 'e':
                        if (FEN.charAt(c + 1) == '3')
                            Board.enPassantSquare = 20;
                        else
                            Board.enPassantSquare = 44;
                        break;

                    case 'f':
                        if (FEN.charAt(c + 1) == '3')
                            Board.enPassantSquare = 21;
                        else
                            Board.enPassantSquare = 45;
                        break;

                    case 'g':
                        if (FEN.charAt(c + 1) == '3')
                            Board.enPassantSquare = 22;
                        else
                            Board.enPassantSquare = 46;
                        break;

                    case 'h':
                        if (FEN.charAt(c + 1) == '3')
                            Board.enPassantSquare = 23;
                        else
                            Board.enPassantSquare = 47;
                        break;
                }
            }
        }
        // The key is computed in full only here; every later change to it is incremental.
        hashKey = TranspositionTable.computeKey();
    }
    /**
     * Key before each move, written at historySize by makeMove and makeNullMove and scanned by
     * isDrawn for repetitions.
     */
    public static long[] hashHistory = new long[2048];
    /**
     * piece and captured are read from the board rather than the move, so the move must have been
     * built against the current position for the side to move.
     */
    public static void makeMove(int move, int ply) {
        // get side to move
        int side = Board.sideToMove;

        // parse
        int source = Move.fromSquare(move);                          //Parse source square
        // The order below matters: the captured piece is removed before movePiece writes the
        // mover onto the destination, because removePiece resets pieceAt there to 12 and would
        // otherwise erase the mover.
        int destination = Move.toSquare(move);                       //Parse destination square
        int piece = Board.typeAt(source);                  //Parse piece
        // 6 for an empty destination, which includes en passant, so the capture branch is skipped
        // there and flag 2 removes the pawn instead.
        int captured = Board.typeAt(destination);          //Parse piece on the destination square
        // 1 castling, 2 en passant, 3 double push; flags 4-7 are promotions and the only ones with
        // promotionBit set.
        int flag = Move.flagOf(move);                      //Parse flag

        //Save state;
        SearchStacks.moveStack[ply] = move;
        // unmakeMove reads them back from the same slots.
        SearchStacks.capturedStack[ply] = captured;
        SearchStacks.castlingStack[ply] = Board.castlingRights;
        SearchStacks.reversibleStack[ply] = Board.reversibleCount;
        SearchStacks.keyStack[ply] = Board.hashKey;
        SearchStacks.enPassantStack[ply] = Board.enPassantSquare;
        // Pushing the pre-move key keeps one hashHistory entry per ply, matching the historySize
        // decrement in unmakeMove.
        Board.hashHistory[Board.historySize++] = Board.hashKey;

        // Capture

        if (captured != 6) {
            Board.removePiece(side ^ 1, captured, destination);
            Board.hashKey ^= TranspositionTable.zobristPieces[side ^ 1][captured][destination];
        }

        // Move Piece
        Board.movePiece(side, piece, source, destination);

        // The mover's key is XORed out at the source and in at the destination, mirroring what
        // movePiece does to the bitboard.
        Board.hashKey ^= TranspositionTable.zobristPieces[side][piece][source];
        Board.hashKey ^= TranspositionTable.zobristPieces[side][piece][destination];

        // Reversible count
        if (piece != 0 && captured == 6)
            Board.reversibleCount += 1;
        else
            Board.reversibleCount = 0;

        // Castling Rights
        Board.hashKey ^= TranspositionTable.zobristCastle[Board.castlingRights];

        // The old rights' key is XORed out before the masks and the new one in after, so the key
        // carries exactly one castling term. A move from or onto a king or rook home square strips
        // the matching rights: leaving e1 (mask 12) keeps only Black's 4 and 8, while touching h8
        // (mask 11) clears 4.
        Board.castlingRights &= Move.castlingMask[source];            //Update castling rights
        Board.castlingRights &= Move.castlingMask[destination];       //Clear castling rights

        Board.hashKey ^= TranspositionTable.zobristCastle[Board.castlingRights];

        // En-passant
        clearEnPassant();

        // King move
        if (piece == 5)
            Board.kingSquares[side] = destination;


        // Castling
        if (flag == 1) {
            // The king's destination tells which castle this is, and source and destination are
            // reused for the rook. g1 (6) moves the rook h1 to f1, c1 (2) a1 to d1, g8 (62) h8 to
            // f8, and c8 (58) a8 to d8. The later branches need flags 2, 3 or 4-7, so the
            // reassignment does not reach them.
            switch (destination) {
                case 6:
                    source = 7;
                    destination = 5;
                    break;
                case 2:
                    source = 0;
                    destination = 3;
                    break;
                case 62:
                    source = 63;
                    destination = 61;
                    break;
                case 58:
                    source = 56;
                    destination = 59;
                    break;
            }
            Board.movePiece(side, 3, source, destination);

            Board.hashKey ^= TranspositionTable.zobristPieces[side][3][source];
            Board.hashKey ^= TranspositionTable.zobristPieces[side][3][destination];
        }

        // en-passant
        if (flag == 2) {
            // Square of the captured pawn
            destination ^= 8;

            // remove pawn from board
            Board.removePiece(side ^ 1, 0, destination);

            // The removed pawn sits on destination ^ 8, one rank behind the capture square:
            // capturing on e6 (44) removes e5 (36), and on e3 (20) removes e4 (28).
            Board.hashKey ^= TranspositionTable.zobristPieces[side ^ 1][0][destination];
        }

        // Double push
        if (flag == 3) {
            // Square passed over by the pawn
            destination ^= 8;
            // The square is recorded and hashed only when an enemy pawn could capture onto it; the
            // mover's pawn attacks from the passed square are exactly where such a pawn would
            // stand. After e2-e4 (28) the passed square is 20, set only if a black pawn is on d4
            // or f4.
            if ((Bitboards.getPawnAttacks(side, destination) & Board.bitboardOf(side ^ 1, 0)) != 0) {
                Board.enPassantSquare = destination;
                Board.hashKey ^= TranspositionTable.zobristEnPassant[SquareIndex.fileOf(destination)];
            }
        }

        // Promotion
        if (Move.promotionBit(move) != 0) {

            int promoPiece = Move.promotionPiece(move);

            // Swaps the pawn's key for the promoted piece's at the destination; promotionPiece
            // maps flags 4-7 to indices 1-4, knight to queen.
            Board.hashKey ^= TranspositionTable.zobristPieces[side][0][destination] ^ TranspositionTable.zobristPieces[side][promoPiece][destination];

            // Remove pawn from board
            // place promoPiece piece on target square
            Board.changePieceType(0, promoPiece, side, destination);
        }


        // The side key is XORed once per move, so the same placement with different sides to move
        // gets different keys.
        Board.sideToMove ^= 1;
        Board.hashKey ^= TranspositionTable.zobristSide;
    }
    /**
     * Takes the same move and ply as the matching makeMove, after every later ply has been undone.
     * Key, castling rights, en-passant square and reversible count come straight from the stacks,
     * so only pieces move back. The mover returns before the captured piece is placed, because
     * movePiece writes 12 to the destination. For promotions, piece is the promoted piece, which
     * the final branch turns back into a pawn.
     */
    public static void unmakeMove(int move, int ply) {

        // get side to unmake
        int side = Board.sideToMove ^ 1;

        // parse
        int source = Move.fromSquare(move);      //Parse source square
        int destination = Move.toSquare(move);   //Parse destination square
        int piece = Board.typeAt(destination);             //Parse piece
        int flag = Move.flagOf(move);              //Parse flag

        // Restore saved values
        int captured = SearchStacks.capturedStack[ply];
        Board.castlingRights = SearchStacks.castlingStack[ply];
        Board.enPassantSquare = SearchStacks.enPassantStack[ply];
        Board.reversibleCount = SearchStacks.reversibleStack[ply];
        Board.hashKey = SearchStacks.keyStack[ply];
        // Dropping historySize lets the next make at this ply overwrite the same hashHistory slot.
        Board.historySize--;

        // Move Piece
        Board.movePiece(side, piece, destination, source);


        // Capture
        if (captured != 6)
            Board.placePiece(side ^ 1, captured, destination);


        // Castling
        if (flag == 1) {
            // The rook returns f1 to h1, d1 to a1, f8 to h8 or d8 to a8, reversing makeMove's
            // castling branch.
            switch (destination) {
                case 6:
                    Board.movePiece(side, 3, 5, 7);
                    break;
                case 2:
                    Board.movePiece(side, 3, 3, 0);
                    break;
                case 62:
                    Board.movePiece(side, 3, 61, 63);
                    break;
                case 58:
                    Board.movePiece(side, 3, 59, 56);
                    break;
            }
        }

        // en passant
        if (flag == 2) {
            // Square of the captured pawn
            int pawnSquare = destination ^ 8;

            // place pawn on board
            Board.placePiece(side ^ 1, 0, pawnSquare);

        }

        // King move
        if (piece == 5)
            Board.kingSquares[side] = source;

        // Promotion
        if (Move.promotionBit(move) != 0) {
            // The promoted piece already stands on source after the move back, so it is converted
            // there.
            Board.changePieceType(piece, 0, side, source);
        }

        Board.sideToMove ^= 1;
    }
    /**
     * Passes the turn without moving a piece. Only the en-passant square and key are saved at ply,
     * since castling rights and pieces do not change. The key is pushed onto hashHistory so
     * repetition offsets stay aligned, and clearEnPassant removes any en-passant term from the
     * key.
     */
    public static void makeNullMove(int ply) {
        // Save state
        SearchStacks.moveStack[ply] = 0;
        SearchStacks.enPassantStack[ply] = Board.enPassantSquare;
        SearchStacks.keyStack[ply] = Board.hashKey;
        Board.hashHistory[Board.historySize++] = Board.hashKey;

        Board.reversibleCount += 1;

        clearEnPassant();

        Board.hashKey ^= TranspositionTable.zobristSide;
        Board.sideToMove ^= 1;
    }
    /**
     * reversibleCount was not saved by makeNullMove, so it is decremented back rather than
     * restored.
     */
    public static void unmakeNullMove(int ply) {
        Board.enPassantSquare = SearchStacks.enPassantStack[ply];
        Board.hashKey = SearchStacks.keyStack[ply];
        Board.historySize --;

        Board.reversibleCount -= 1;

        Board.sideToMove ^= 1;
    }
    /**
     * Returns false whenever an en-passant square is set. Otherwise it returns true only when the
     * side to move has two or more knights, bishops, rooks and queens together; a lone rook gives
     * 1 and so false.
     */
    public static boolean hasNonPawnMaterial(){
        if (Board.enPassantSquare != 64)
            return false;
        return pieceCounts[Board.sideToMove][1] + pieceCounts[Board.sideToMove][2] + pieceCounts[Board.sideToMove][3] + pieceCounts[Board.sideToMove][4] > 1;
    }
    /**
     * Three tests in order. More than 100 reversible plies is a draw. The loop compares the key
     * with those 4, 6, ... plies back, same side to move, never past the last pawn move or
     * capture; with reversibleCount 5 only historySize - 4 is checked. Last, a board with no
     * pawns, rooks or queens and at most one knight or bishop is a draw, unless the side not to
     * move is in check.
     */
    public static boolean isDrawn() {
        if(Board.reversibleCount > 100){
            return true;
        }
        for(int i = 4; i <= Board.reversibleCount; i+=2){
            if(hashKey == hashHistory[historySize - i]) {
                return true;
            }
        }
        // Insufficient material
        if(!isOpponentInCheck() && pieceCounts[0][0] + pieceCounts[1][0] + pieceCounts[0][4] + pieceCounts[1][4] + pieceCounts[0][3] + pieceCounts[1][3] == 0 && pieceCounts[0][1] + pieceCounts[1][1] + pieceCounts[0][2] + pieceCounts[1][2] <= 1){
            return true;
        }
        return false;
    }
    /**
     * Prints rank 8 first: flip maps print order to squares, and after each eight squares 9 - i/8
     * prints the rank, 8 after the first row down to 1 after the last. Then it prints the side to
     * move, a check notice and the key.
     */
    public static void printBoard(){
        /* print chess board */
        // iterate squares
        int i = 0;
        while (i < 64) {

            // print piece, squares are flipped so rank 8 comes first
            System.out.print(PieceCode.symbols[pieceAt[SquareIndex.flip(i)]]);
            i++;

            // print rank at the end of each row
            if (i % 8 == 0) {
                // print offset
                System.out.print("  ");
                // print ranks
                System.out.print(9 - i / 8);
                System.out.println();
            }
        }

        // print board files
        System.out.println();
        System.out.println("a b c d e f g h");

        // print sides
        if (Board.sideToMove == 0) { System.out.println("White to move");}
        if (Board.sideToMove == 1) { System.out.println("Black to move");}
        if(Board.isInCheck()){ System.out.println("Check!"); }
        System.out.println(Board.hashKey);
    }
}
