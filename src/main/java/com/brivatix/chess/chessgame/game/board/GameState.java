/*
 * Lists the states a game can be in, each able to notify a board listener. Only CHECK makes a
 * call, onCheck, and the other four states leave the listener untouched.
 */
package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.game.board.BoardContract.BoardEventListener;

public enum GameState {
    PLAYABLE {
        @Override
        public void notifyListener(final BoardEventListener boardEventListener) {
            // do nothing
        }
    },
    CHECK {
        @Override
        public void notifyListener(final BoardEventListener boardEventListener) {
            boardEventListener.onCheck();
        }
    },
    CHECKMATE {
        @Override
        public void notifyListener(final BoardEventListener boardEventListener) {
            // do nothing
        }
    },
    STALEMATE {
        @Override
        public void notifyListener(final BoardEventListener boardEventListener) {
            // do nothing
        }
    },
    DRAW {
        @Override
        public void notifyListener(final BoardEventListener boardEventListener) {
            // do nothing
        }
    };

    /**
     * Called by the controller once after each applied batch of moves.
     */
    public abstract void notifyListener(final BoardEventListener boardEventListener);

}
