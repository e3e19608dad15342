/*
 * Enumerates six challenge packs, three per category, each with a display string resource and an
 * id. The id's tens digit matches the CC number and its units digit the CP number, so CC_2_CP_3
 * has id 23. fromId maps a stored id back to its constant.
 */
package com.brivatix.chess.chessgame.game.challenge;

import com.brivatix.chess.chessgame.R;

/**
 * Challenge pack.
 */
public enum ChallengePackEnum {

    CC_1_CP_1(R.string.challenge_pack_1) {
        @Override
        public long getId() {
            return 11;
        }
    },
    CC_1_CP_2(R.string.challenge_pack_2) {
        @Override
        public long getId() {
            return 12;
        }
    },
    CC_1_CP_3(R.string.challenge_pack_3) {
        @Override
        public long getId() {
            return 13;
        }
    },
    /**
     * Shares its string resource with CC_1_CP_1, so packs of different categories show the same
     * label and only getId tells them apart.
     */
    CC_2_CP_1(R.string.challenge_pack_1) {
        @Override
        public long getId() {
            return 21;
        }
    },
    CC_2_CP_2(R.string.challenge_pack_2) {
        @Override
        public long getId() {
            return 22;
        }
    },
    CC_2_CP_3(R.string.challenge_pack_3) {
        @Override
        public long getId() {
            return 23;
        }
    };

    private final int stringResId;

    ChallengePackEnum(int stringResId) {
        this.stringResId = stringResId;
    }

    public abstract long getId();

    public int getStringResId() {
        return stringResId;
    }

    /**
     * Linear scan over all constants; an id with no match, such as 14, throws
     * IllegalArgumentException rather than returning null.
     */
    public static ChallengePackEnum fromId(long id) {
        for (final ChallengePackEnum challengePack : ChallengePackEnum.values()) {
            if (challengePack.getId() == id) {
                return challengePack;
            }
        }

        throw new IllegalArgumentException("Cannot find challenge pack with id = " + id);
    }
}
