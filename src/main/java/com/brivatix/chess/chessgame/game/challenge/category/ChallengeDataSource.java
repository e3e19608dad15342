/*
 * Thin wrapper that hands pack lookups for a category to the pack repository; getPacks is
 * package-private, so only code in this package can call it.
 */
package com.brivatix.chess.chessgame.game.challenge.category;

import java.util.List;

import com.brivatix.chess.chessgame.game.challengepacks.data.ChallengePackRepository;
import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;

public class ChallengeDataSource {

    private final ChallengePackRepository repository;

    public ChallengeDataSource(ChallengePackRepository repository) {
        this.repository = repository;
    }

    List<ChallengePack> getPacks(long categoryId) {
        return repository.getPacksForCategory(categoryId);
    }
}
