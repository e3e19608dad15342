/*
 * Callback for a tap on a challenge pack, with NONE as a no-op instance usable in place of null.
 */
package com.brivatix.chess.chessgame.game.challenge.category;

import android.view.View;

import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;

public interface CategoryClickListener {

    CategoryClickListener NONE = new CategoryClickListener() {
        @Override
        public void onPackClick(View view, ChallengePack challengePack) {
            // do nothing
        }
    };

    void onPackClick(View view, ChallengePack challengePack);
}
