/*
 * Builds the presenter for a challenge summary dialog. It takes the displayed values from the
 * dialog itself and the solved check from the app's pack repository.
 */
package com.brivatix.chess.chessgame.component.impl;

import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.GameScreenComponent;
import com.brivatix.chess.chessgame.game.summary.challenge.ChallengeSolvedChecker;
import com.brivatix.chess.chessgame.game.summary.challenge.ChallengeSummaryContract.ChallengeSummaryPresenter;
import com.brivatix.chess.chessgame.game.summary.challenge.ChallengeSummaryDialog;
import com.brivatix.chess.chessgame.game.summary.challenge.ChallengeSummaryPresenterImpl;

public class GameScreenComponentImpl implements GameScreenComponent {

    private final ChallengeSummaryDialog dialog;
    private final AppComponent appComponent;

    public GameScreenComponentImpl(ChallengeSummaryDialog dialog, AppComponent appComponent) {
        this.dialog = dialog;
        this.appComponent = appComponent;
    }

    /**
     * The challenge id, star count, move counts and final board state are read from the dialog
     * when this runs, so the dialog must hold them by then; each call makes a new presenter and a
     * new ChallengeSolvedChecker.
     */
    @Override
    public ChallengeSummaryPresenter createScreen() {
        return new ChallengeSummaryPresenterImpl(dialog, new ChallengeSolvedChecker(appComponent.getChallengePackRepository()), dialog.getChallengeId(),
                dialog.getStarCount(), dialog.getUserMoveCount(), dialog.getSolutionMoveCount(), dialog.getFinalBoardState());
    }
}
