/*
 * Callback that receives the ordered list of screen tags whenever the back stack changes.
 */
package com.brivatix.chess.chessgame.common;

import java.util.List;

public interface BackStackListener {

    /**
     * No-op listener, used instead of null.
     */
    BackStackListener EMPTY = new BackStackListener() {
        @Override
        public void onFragmentStackChanged(List<String> backStack) {
        }
    };

    void onFragmentStackChanged(List<String> backStack);

}
