package com.brivatix.chess.chessgame.game.challenge.category;

import java.util.List;

import com.brivatix.chess.chessgame.game.challenge.model.ChallengePackInfo;

public interface ChallengeListContract {

    interface PackSelectedCallback {
        /**
         * The parameter is a category id, used to fetch that category's packs.
         */
        void onPackSelected(long categoryId);
    }

    interface PackListCallback {
        void onPacksLoaded(List<ChallengePackInfo> challengePacks);
    }
}
