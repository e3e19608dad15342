/*
 * Enumerates the challenge categories, each pairing a string resource for its label with a fixed
 * stable id of 1 or 2 from its own override.
 */
package com.brivatix.chess.chessgame.game.challenge;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.adapter.HasStableId;

/**
 * Challenge categories.
 */
public enum ChallengeCategory implements HasStableId {

    /**
     * Stable ids are hard-coded per constant rather than taken from ordinal(), so reordering the
     * constants keeps the ids unchanged.
     */
    CATEGORY_MOVE_1(R.string.challenge_pack_category_1_move) {
        @Override
        public long getStableId() {
            return 1;
        }
    },
    CATEGORY_MOVE_2(R.string.challenge_pack_category_2_move) {
        @Override
        public long getStableId() {
            return 2;
        }
    };

    public final int stringResId;

    ChallengeCategory(int stringResId) {
        this.stringResId = stringResId;
    }
}
