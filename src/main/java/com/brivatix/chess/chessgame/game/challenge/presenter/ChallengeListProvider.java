/*
 * Fetches a pack's challenges by pack id from the pack repository, for the pack presenter to pass
 * on to its view.
 */
package com.brivatix.chess.chessgame.game.challenge.presenter;

import java.util.List;

import com.brivatix.chess.chessgame.game.challengepacks.data.ChallengePackRepository;
import com.brivatix.chess.chessgame.game.challengepacks.model.Challenge;

/**
 * Class contains logic of how actually challenge items are collected.
 */
public class ChallengeListProvider {

    private final ChallengePackRepository packRepository;

    public ChallengeListProvider(ChallengePackRepository packRepository) {
        this.packRepository = packRepository;
    }

    public List<Challenge> getChallengeItems(long packId) {
        // No filtering or sorting is done here: the list is whatever the pack's getChallenges
        // returns.
        return packRepository.getPack(packId).getChallenges();
    }
}
