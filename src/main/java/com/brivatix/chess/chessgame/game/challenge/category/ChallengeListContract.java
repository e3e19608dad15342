/*
 * Pairs the contract for the pack list: a presenter receives a selected category id, and a view
 * receives the packs loaded for it.
 */
package com.brivatix.chess.chessgame.game.challenge.category;

import java.util.List;

import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;

public interface ChallengeListContract {

    interface PackSelectedCallback {
        void onCategorySelected(long categoryId);
    }

    interface PackListCallback {
        void onPacksLoaded(List<ChallengePack> challengePacks);
    }
}
