/*
 * Builds, reads, parses and ranks moves held as ints, with flag 1 castling, 2 en passant, 3 double
 * push and 4-7 promotion to knight, bishop, rook or queen. parseMove reads the current Board to
 * choose the flag, so it must run before the move is made. captureScore and quiescenceScore turn a
 * move into an ordering key: captures and promotions sit near or above a base of 1073741823, and
 * quiet moves use the history score.
 */
package com.brivatix.chess.chessgame.game.bitboard;

public class Move {
    // Castling rights kept when a move starts or ends on each square
    public static int[] castlingMask = {13, 15, 15, 15, 12,
            15, 15, 14, 15, 15,
            15, 15, 15, 15, 15,
            15, 15, 15, 15, 15,
            15, 15, 15, 15, 15,
            15, 15, 15, 15, 15,
            15, 15, 15, 15, 15,
            15, 15, 15, 15, 15,
            15, 15, 15, 15, 15,
            15, 15, 15, 15, 15,
            15, 15, 15, 15, 15,
            15, 7, 15, 15, 15,
            3, 15, 15, 11};
    /**
     * Gives long algebraic text such as "e7e8q": source and destination names plus a letter for
     * flags 4-7; other flags add nothing.
     */
    public static String toNotation(int move){
        int source = fromSquare(move);
        int destination = toSquare(move);
        String notation = SquareIndex.names[source] + SquareIndex.names[destination];
        if (flagOf(move) == 4)
            notation += "n";
        if (flagOf(move) == 5)
            notation += "b";
        if (flagOf(move) == 6)
            notation += "r";
        if (flagOf(move) == 7)
            notation += "q";
        return notation;
    }
    /**
     * Unlike toNotation, adds no promotion letter; end picks a newline or a trailing space.
     */
    public static void printMove(int move, boolean end) {
        int source = fromSquare(move);
        int destination = toSquare(move);

        System.out.print(SquareIndex.names[source]);
        System.out.print(SquareIndex.names[destination]);

        if (end)
            System.out.println();
        else
            System.out.print(" ");
    }
    /**
     * Judges a capture by the side to move from piece indices alone, pawn 0 up to king 5. It is
     * not bad when the victim's index is at least the attacker's, or when a bishop takes a knight.
     * It is bad when a larger piece takes a pawn guarded by an enemy pawn, or a rook or queen
     * takes a knight or bishop guarded by one. An empty destination has type 6 and gives false.
     */
    public static boolean isBadCapture(int attackerSquare, int victimSquare) {
        int attackerType = Board.typeAt(attackerSquare);
        int victimType = Board.typeAt(victimSquare);
        if (victimType >= attackerType)
            return false;
        if (victimType == 1 && attackerType == 2)
            return false;
        long enemyPawns = Board.bitboardOf(Board.sideToMove ^ 1, 0);
        if (victimType == 0 && (Bitboards.pawnAttacks(enemyPawns, Board.sideToMove ^ 1) & Bitboards.squareBit(victimSquare)) != 0 && attackerType > 0)
            return true;
        if ((victimType == 2 || victimType == 1) && (attackerType == 3 || attackerType == 4)) {
            long enemyPawnAttacks = Bitboards.pawnAttacks(Board.bitboardOf(Board.sideToMove ^ 1, 0), Board.sideToMove ^ 1);
            if ((Bitboards.squareBit(victimSquare) & enemyPawnAttacks) != 0)
                return true;
        }
        return false;
    }
    /**
     * Captures rank by victim, then attacker: 10 * victim - attacker, added to the 1073741823 base
     * unless isBadCapture drops them below it. Pawn takes queen gives base + 40, and no capture
     * exceeds base + 50. Non-capturing promotions (queen +140 down to bishop +110) and en passant
     * (+100) therefore rank above every capture, while capturing promotions take the capture
     * score.
     */
    public static int captureScore(int move) {
        int source = fromSquare(move);
        int destination = toSquare(move);
        if ((Board.occupancy() & Bitboards.squareBit(destination)) != 0) {
            if (isBadCapture(source, destination)) {
                // Captures that isBadCapture accepts are pushed to the bottom: victim 1 by
                // attacker 0 scores 10 - 100 - 0 = -90.
                return 10 * Board.typeAt(destination) - 100 - Board.typeAt(source);
            }
            else {
                return 10* Board.typeAt(destination) + 1073741823 - Board.typeAt(source);
            }
        }
        else if (Move.flagOf(move) == 7) {
            return 1073741823 + 140;
        }
        else if (Move.flagOf(move) == 4) {
            return 1073741823 + 130;
        }
        else if (Move.flagOf(move) == 6) {
            return 1073741823 + 120;
        }
        else if (Move.flagOf(move) == 5) {
            return 1073741823 + 110;
        }
        else if (Move.flagOf(move) == 2) {
            return 1073741823 + 100;
        }
        else {
            return HistoryTable.getHistory(move);
        }
    }
    /**
     * Like captureScore without isBadCapture. Flags 0, 1 and 3 score as a capture or by history;
     * promotion and en-passant flags take fixed scores whether or not they capture.
     */
    public static int quiescenceScore(int move) {
        int source = fromSquare(move);
        int destination = toSquare(move);
        if (flagOf(move) == 0 || flagOf(move) == 3 || flagOf(move) == 1) {
            if (Board.typeAt(destination) != 6) {
                return 10* Board.typeAt(destination) + 1073741823 - Board.typeAt(source);
            }
            else {
                return HistoryTable.getHistory(move);
            }
        }
        else if (Move.flagOf(move) == 7) {
            return 1073741823 + 140;
        }
        else if (Move.flagOf(move) == 4) {
            return 1073741823 + 130;
        }
        else if (Move.flagOf(move) == 6) {
            return 1073741823 + 120;
        }
        else if (Move.flagOf(move) == 5) {
            return 1073741823 + 110;
        }
        else if (Move.flagOf(move) == 2) {
            return 1073741823 + 100;
        }
        return 0;
    }
    /**
     * Only a quick screen, not a legality check. It rejects move 0 (a1 to a1, also what parseMove
     * returns on bad input), a move from an empty square or an enemy piece, and a move onto the
     * mover's own piece. An empty destination has colour 2 and passes.
     */
    public static boolean isInvalidMove(int move) {
        int side = Board.sideToMove;
        int source = fromSquare(move);
        int destination = toSquare(move);
        int piece = Board.typeAt(source);
        if (source == 0 && destination == 0)
            return true;
        if (piece == 6)
            return true;
        if (Board.colorAt(source) != side)
            return true;
        return Board.colorAt(destination) == side;
    }
    /**
     * Forcing means the destination is occupied, or the move promotes or captures en passant;
     * castling and double pushes are not forcing.
     */
    public static boolean isForcing(int move) {
        if (Board.typeAt(toSquare(move)) != 6) {
            return true;
        }
        else if (flagOf(move) == 5 ||
                flagOf(move) == 4 ||
                flagOf(move) == 6 ||
                flagOf(move) == 7 ||
                flagOf(move) == 2) {
            return true;
        }
        return false;
    }
    /**
     * Reads coordinates like "e2e4" or "e7e8n" against the current board. A king going from e1 or
     * e8 to the g or c file becomes castling. A pawn becomes a double push when it moves 16
     * squares, en passant onto the en-passant square, and a promotion onto rank 1 or 8. Promotion
     * is to a queen unless the fifth character is 'n', 'b' or 'r'. Returns 0 for a wrong length or
     * a square outside 0-63.
     */
    public static int parseMove(String input){
        if (input.length() < 4 || input.length() > 5) { return 0; } // Invalid notation length
        int source = SquareIndex.squareOf(input.charAt(0) - 'a', input.charAt(1) - '1');
        int destination = SquareIndex.squareOf(input.charAt(2) - 'a', input.charAt(3) - '1');

        if ((source < 0 || source > 63) || (destination < 0 || destination > 63)) { return 0; } // Invalid squares input

        int flag = 0;

        // Castling
        if (Board.typeAt(source) == 5) {
            if (source == 4 && destination == 6)
                flag = 1;
            if (source == 4 && destination == 2)
                flag = 1;
            if (source == 60 && destination == 62)
                flag = 1;
            if (source == 60 && destination == 58)
                flag = 1;
        }

        // Pawn Moves
        if (Board.typeAt(source) == 0) {

            // Double push
            if (destination - source == 16 || source - destination == 16)
                flag = 3;

            // En passant
            if (destination == Board.enPassantSquare)
                flag = 2;


            // Promotion
            if ((Bitboards.squareBit(destination) & Bitboards.rank1) != 0 || (Bitboards.squareBit(destination) & Bitboards.rank8) != 0) {
                flag = 7;

                // Under-promotion
                if (input.length() > 4) {
                    if (input.charAt(4) == 'n') flag = 4;
                    if (input.charAt(4) == 'b') flag = 5;
                    if (input.charAt(4) == 'r') flag = 6;
                }
            }
        }
        return packMove(source, destination, flag);
    }
    /**
     * For moves from packMove with flags 0-7, the shift returns the flag unchanged.
     */
    public static int flagOf(int move){
        return move >> 12;
    }
    // Bits 0-5 source, bits 6-11 destination, bits 12 and up flag
    public static int packMove(int s, int p, int flag) {
        // s and p are not masked, so they must be 0-63 or they spill into the next field.
        return s | (p << 6) | (flag << 12);
    }
    public static int fromSquare(int x) {
        return (x & 0x3f);
    }
    public static int toSquare(int x) {
        return ((x >> 6) & 0x3f);
    }
    /**
     * Meaningful only for flags 4-7, giving piece indices 1-4, knight to queen.
     */
    public static int promotionPiece(int x){
        return (x >> 12) - 3;
    }
    /**
     * 0x4000 is bit 14, the top bit of a 3-bit flag, so it is set for flags 4-7 only and a nonzero
     * result marks a promotion.
     */
    public static int promotionBit(int x) {
        return (x & 0x4000);
    }
}
