/*
 * Presenter for the challenge summary, holding the id and move counts beside the shared stars and
 * board state. Each update method maps stored values onto one view call; Next depends on the
 * solved checker as well as the stars.
 */
package com.brivatix.chess.chessgame.game.summary.challenge;

import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.summary.BaseSummaryPresenter;

public class ChallengeSummaryPresenterImpl extends BaseSummaryPresenter<ChallengeSummaryContract.ChallengeSummaryView> implements ChallengeSummaryContract.ChallengeSummaryPresenter {

    private final ChallengeSolvedChecker solvedChecker;
    private final long challengeId;
    private final int userMoveCount;
    private final int solutionMoveCount;

    public ChallengeSummaryPresenterImpl(ChallengeSummaryContract.ChallengeSummaryView view, ChallengeSolvedChecker solvedChecker, long challengeId, int stars, int userMoveCount, int solutionMoveCount, GameState finalBoardState) {
        super(view, stars, finalBoardState);

        this.solvedChecker = solvedChecker;
        this.challengeId = challengeId;
        this.userMoveCount = userMoveCount;
        this.solutionMoveCount = solutionMoveCount;
    }

    public void updateNextButton() {
        // Next shows only for a solved challenge with a later one; with stars 0 the && stops
        // before the repository is queried.
        view.setNextVisible(stars > 0 && solvedChecker.hasNext(challengeId));
    }

    @Override
    public void showTitle() {
        view.showChallengeId(challengeId);
    }

    @Override
    public void updateMoveCounts() {
        // Passes both counts unchanged, e.g. 7 user moves against a 5-move solution.
        view.showMoveCounts(userMoveCount, solutionMoveCount);
    }

    @Override
    public void updateContentVisibility() {
        // A loss (stars 0) hides the challenge content area.
        view.setContentVisible(stars > 0);
    }
}
