/*
 * Extends the shared game session for challenge play: it passes all common collaborators to
 * GameSession and keeps the pack repository for itself. Each added method looks up one challenge
 * by pack id and challenge id, then records a star result, builds the starting Turn from the
 * challenge's side and level, or reads how many solution moves it has.
 */
package com.brivatix.chess.chessgame.game.challenge.presenter;

import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.config.ConfigSource;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.game.Turn;
import com.brivatix.chess.chessgame.game.board.GameSession;
import com.brivatix.chess.chessgame.game.challengepacks.data.ChallengePackRepository;
import com.brivatix.chess.chessgame.game.challengepacks.model.Challenge;
import com.brivatix.chess.chessgame.game.notation.formatter.MoveFormatter;
import com.brivatix.chess.chessgame.game.factory.GameFactory;
import com.brivatix.chess.chessgame.game.save.SaveStore;
import com.brivatix.chess.chessgame.game.stats.StatsRepository;

/**
 * Board controller for challenge games. It adds pack lookups and result recording to
 * GameSession.
 */
public class ChallengeGameController extends GameSession {

    private final ChallengePackRepository packRepository;

    public ChallengeGameController(GameFactory gameFactory, SaveStore saveStore, DialogHost dialogHost,
                                   MoveFormatter moveFormatter, ChallengePackRepository packRepository,
                                   StatsRepository statsRepository, HintPresenter hintPresenter,
                                   ConfigSource configSource) {
        super(gameFactory, saveStore, dialogHost, moveFormatter, statsRepository, hintPresenter, configSource);
        this.packRepository = packRepository;
    }

    /**
     * Writes straight to the repository, with no check here on the star count's range.
     */
    public void saveStars(long challengePackId, long challengeId, int starCount) {
        packRepository.recordResult(challengePackId, challengeId, starCount);
    }

    public Turn getMovePosition(long challengePackId, long challengeItemId) {
        final Challenge challenge = packRepository.getPack(challengePackId).getChallenge(challengeItemId);
        // The position is built from the challenge's difficulty side and level.
        return new Turn(challenge.getPlayerSide(), challenge.getLevel());
    }

    public int getMoveCount(long challengePackId, long challengeItemId) {
        // Repeats the pack and challenge lookup on every call instead of caching, so each call
        // sees the repository's current data.
        return packRepository.getPack(challengePackId).getChallenge(challengeItemId).getSolutionMoveCount();
    }
}
