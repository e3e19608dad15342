/*
 * Receives the start of a search and the chosen move, which JavaEngine sends as null when there is
 * none. NONE ignores both calls, so a holder can keep a non-null default.
 */
package com.brivatix.chess.chessgame.game.ai.computer;

import com.brivatix.chess.chessgame.game.move.ChessMove;

public interface SearchListener {

    SearchListener NONE = new SearchListener() {
        @Override
        public void onSearchStarted() {

        }

        @Override
        public void onMoveSelected(ChessMove move) {

        }
    };

    void onSearchStarted();

    void onMoveSelected(ChessMove move);
}
