/*
 * Extends the shared summary contract with challenge-only pieces: the challenge id label, user
 * versus solution move counts, and showing or hiding the content area.
 */
package com.brivatix.chess.chessgame.game.summary.challenge;

import com.brivatix.chess.chessgame.game.summary.SummaryContract;

public interface ChallengeSummaryContract {

    interface ChallengeSummaryView extends SummaryContract.SummaryView {

        void setContentVisible(boolean visible);

        void showMoveCounts(int userMoveNumber, int solutionMoveCount);

        void showChallengeId(long challengeId);
    }

    interface ChallengeSummaryPresenter extends SummaryContract.SummaryPresenter {

        void updateMoveCounts();

        void updateContentVisibility();
    }
}
