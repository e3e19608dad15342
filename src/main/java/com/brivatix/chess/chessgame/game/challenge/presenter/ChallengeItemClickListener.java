/*
 * Callback for a tap on a challenge cell; NONE is a no-op the adapter uses whenever no listener is
 * set.
 */
package com.brivatix.chess.chessgame.game.challenge.presenter;

import android.view.View;

import com.brivatix.chess.chessgame.game.challengepacks.model.Challenge;

public interface ChallengeItemClickListener {

    ChallengeItemClickListener NONE = new ChallengeItemClickListener() {
        @Override
        public void onItemClick(View view, Challenge challenge) {
            // do nothing
        }
    };

    void onItemClick(View view, Challenge challenge);
}
