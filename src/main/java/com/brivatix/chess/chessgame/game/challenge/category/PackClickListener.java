package com.brivatix.chess.chessgame.game.challenge.category;

import android.view.View;

import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;

public interface PackClickListener {

    /**
     * Null-object default, so holders of this listener never need a null check.
     */
    PackClickListener NONE = new PackClickListener() {
        @Override
        public void onPackClick(View view, ChallengePack challengePack) {
            // do nothing
        }
    };

    void onPackClick(View view, ChallengePack challengePack);
}
