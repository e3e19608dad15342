package com.brivatix.chess.chessgame.game.challenge.presenter;

import java.util.List;

import com.brivatix.chess.chessgame.game.challengepacks.model.Challenge;

/**
 * A set of callback interfaces for the challenge item responsible logic.
 */
public interface ChallengeCallbacks {

    interface ChallengeItemCallbacks {

        /**
         * The parameter is the pack id whose challenges should be loaded.
         */
        void onPackSelected(long packId);

        void onItemClicked(String fen, long packId, long itemNumber);
    }

    /**
     * Implemented by the view that shows a pack's challenges.
     */
    interface ChallengePacksCallback {

        void onItemsLoaded(List<Challenge> items);
    }
}
