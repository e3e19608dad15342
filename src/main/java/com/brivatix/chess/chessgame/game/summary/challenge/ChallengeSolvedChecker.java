/*
 * Asks the challenge pack repository whether another challenge follows a given id, which decides
 * whether a Next button is offered.
 */
package com.brivatix.chess.chessgame.game.summary.challenge;

import com.brivatix.chess.chessgame.game.challengepacks.data.ChallengePackRepository;

public class ChallengeSolvedChecker {

    private final ChallengePackRepository solutionRepository;

    public ChallengeSolvedChecker(ChallengePackRepository solutionRepository) {
        this.solutionRepository = solutionRepository;
    }

    /**
     * Package-private, so only summary classes in this package use it.
     */
    boolean hasNext(long id) {
        return solutionRepository.hasChallengeAfter(id);
    }
}
