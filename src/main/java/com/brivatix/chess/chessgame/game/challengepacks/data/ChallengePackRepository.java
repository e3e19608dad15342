/*
 * Declares the pack data operations the challenge screens use: listing packs by category, loading
 * one pack, recording a challenge score, and finding challenges beyond a given id.
 */
package com.brivatix.chess.chessgame.game.challengepacks.data;

import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;

import java.util.List;

public interface ChallengePackRepository {
    List<ChallengePack> getPacksForCategory(long categoryId);

    ChallengePack getPack(long id);

    void recordResult(long id, long challengeId, int score);

    ChallengePack findPackWithChallenge(long packId, long challengeId);

    boolean hasChallengeAfter(long challengeId);
}
