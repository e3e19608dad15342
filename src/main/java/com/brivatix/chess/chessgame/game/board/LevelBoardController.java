/*
 * Runs one challenge level from a pack. The position comes from the challenge store, the game is
 * held to the stored solution move count, and a win saves the earned stars. Challenges 1 and 31
 * open with a level-5 computer suggestion. Challenge 31 keeps adding one after each animation
 * while the human is to move and fewer than three moves are in history. Both wins and losses show
 * the result after a timer delay of 450.
 */
package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.timer.Timer;
import com.brivatix.chess.chessgame.common.timer.TimerCallback;
import com.brivatix.chess.chessgame.game.board.BoardContract.BoardEventListener;
import com.brivatix.chess.chessgame.game.challenge.presenter.ChallengeGameController;
import com.brivatix.chess.chessgame.game.move.ChessMove;

import java.util.concurrent.TimeUnit;

public class LevelBoardController extends AbstractBoardController {

    /**
     * The same object also serves as the base class's session.
     */
    private final ChallengeGameController levelStore;
    private final long packId;
    private final long challengeId;
    /**
     * The expected number of moves for this challenge, loaded from the store after each setup.
     */
    private int solutionMoveCount;

    public LevelBoardController(
            final BoardEventListener boardEventListener,
            final ChallengeGameController levelStore,
            final Timer timer,
            final String gameKey,
            final long packId, final long challengeId,
            AnalyticsLogger analytics) {
        super(boardEventListener, levelStore, timer, gameKey, analytics);
        this.packId = packId;
        this.challengeId = challengeId;
        this.levelStore = levelStore;
    }

    @Override
    public void start() {
        // The game is set up first, because loadMoveCount reads it.
        setupGame(levelStore.getMovePosition(packId, challengeId));
        loadMoveCount();
        applyMoveCount();
        playOpeningIfNeeded();
    }

    /**
     * computerMove only sets the level-5 result as the pending move and renders it, without
     * playing it.
     */
    private void playOpeningIfNeeded() {
        if (challengeId == 1 || challengeId == 31) {
            computerMove(5);
        }
    }

    private void loadMoveCount() {
        solutionMoveCount = levelStore.getMoveCount(packId, challengeId);
        // The stored count is held in solutionMoveCount, and the listener gets the game's move
        // count and that count.
        listener.onMoveCountChanged(game.getMoveCount());
        listener.onSolutionMoveCountChanged(solutionMoveCount);
    }

    private void applyMoveCount() {
        // The game is held to the stored solution move count.
        game.setMoveLimit(solutionMoveCount);
    }

    @Override
    public void restore() {
        // super.restore rebuilds the game, so the move count, move limit and opening suggestion
        // must be applied again.
        super.restore();
        loadMoveCount();
        applyMoveCount();
        playOpeningIfNeeded();
    }

    @Override
    protected void recordWin() {
        // Time is truncated to whole seconds, so 12999 ms is logged as 12.
        analytics.logChallengeEnd(challengeId, "win", game.getHintCount(),
                game.getUndoCount(),
                TimeUnit.MILLISECONDS.toSeconds(game.getTimeMillis()));
        analytics.logChallengeSolved(challengeId);
        levelStore.saveStars(packId, challengeId, game.getStars());
        timer.schedule(450, new TimerCallback() {
            @Override
            public void onTimeout() {
                showResult();
            }
        });
    }

    @Override
    protected void recordLoss() {
        // Unlike recordWin, no stars are saved on a loss.
        analytics.logChallengeEnd(challengeId, "lost", game.getHintCount(),
                game.getUndoCount(),
                TimeUnit.MILLISECONDS.toSeconds(game.getTimeMillis()));
        timer.schedule(450, new TimerCallback() {
            @Override
            public void onTimeout() {
                showResult();
            }
        });
    }

    @Override
    void showResult() {
        listener.onLevelResult(game.getStars(), game.getMoveCount(), solutionMoveCount, game.getState());
    }

    @Override
    public void onAnimationEnd(final boolean undo, final ChessMove... moves) {
        super.onAnimationEnd(undo, moves);
        // The move count shown is updated after the base class has played or reverted the batch.
        listener.onMoveCountChanged(game.getMoveCount());
        if (!game.isOver() && game.getCurrentPlayer().isHuman() && challengeId == 31 && game
                .getMoveHistory().size() < 3) {
            computerMove(5);
        }
    }

    @Override
    public void newGame() {
        // no special behavior is required
    }
}
