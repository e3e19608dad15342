/*
 * End-of-game dialog for a challenge. The static factory packs challenge id, stars, move counts
 * and final board state into arguments. Once the view exists, the dialog builds its presenter
 * through a per-instance registry and runs the presenter's update steps, which call back into the
 * view methods here. Next and list clicks go to the parent fragment, and the registry component is
 * released when the view is destroyed.
 */
package com.brivatix.chess.chessgame.game.summary.challenge;

import android.os.Bundle;
import android.view.View;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;
import com.brivatix.chess.chessgame.common.ui.MovesCounterView;
import com.brivatix.chess.chessgame.game.GameScreen;
import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.summary.BaseSummaryDialog;
import com.brivatix.chess.chessgame.presenter.PresenterRegistry;

public class ChallengeSummaryDialog extends BaseSummaryDialog implements ChallengeSummaryContract.ChallengeSummaryView {

    /**
     * One registry per dialog instance; its challenge component lives from onActivityCreated until
     * onDestroyView.
     */
    private final PresenterRegistry component = new PresenterRegistry();
    private MovesCounterView movesCounterView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound after super so the base class has already bound its own views and listeners.
        movesCounterView = (MovesCounterView) view.findViewById(R.id.movesCounterView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The component needs the activity and this view and must exist before createScreen is
        // called.
        component.initChallengeSummaryComponent(getActivity(), this);

        ChallengeSummaryContract.ChallengeSummaryPresenter presenter = component.getChallengeSummaryComponent().createScreen();
        // Runs after onViewCreated, so every view the presenter touches is already bound.
        presenter.updateNextButton();
        presenter.updateContentVisibility();
        presenter.updateStars();
        presenter.showResult();
        presenter.showTitle();
        presenter.updateMoveCounts();
    }

    @Override
    protected void onNextClicked() {
        ((GameScreen.GameScreenListener) getParentFragment()).onDialogAction(DialogAction.NEXT_CHALLENGE);
    }

    @Override
    protected void onListClicked() {
        ((GameScreen.GameScreenListener) getParentFragment()).showChallengeList();
    }

    @Override
    protected int getContentIndex() {
        // Selects the challenge content child of the shared animator.
        return 1;
    }

    @Override
    public void showChallengeId(long challengeId) {
        // Formats the id into the challenge label string.
        label.setText(getString(R.string.challenge, challengeId));
    }

    @Override
    public void showMoveCounts(int userMoveNumber, int solutionMoveCount) {
        movesCounterView.setSolutionMoveCount(solutionMoveCount);
        movesCounterView.setCurrentMoveNumber(userMoveNumber);
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Hides the whole content area; the presenter does this when no stars were earned.
        contentAnimator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Released here, paired with the init in onActivityCreated, so a recreated view builds a
        // fresh component.
        component.releaseChallengeSummaryComponent();

        super.onDestroyView();
    }

    /**
     * Argument keys must match the getters here and in the base class. Not cancelable, so back
     * press or an outside touch cannot close it; only the buttons can.
     */
    public static ChallengeSummaryDialog newInstance(long challengeId, int numberOfStar, int userMoveCounter, int solutionMoveCount, GameState finalBoardState) {
        ChallengeSummaryDialog dialog = new ChallengeSummaryDialog();
        Bundle args = new Bundle();
        args.putInt("keySummaryStarCount", numberOfStar);
        args.putInt("keySummaryUserMoveCount", userMoveCounter);
        args.putInt("keySummarySolutionMoveCount", solutionMoveCount);
        args.putLong("keySummaryChallengeId", challengeId);
        args.putSerializable("keySummaryFinalBoardState", finalBoardState);
        dialog.setArguments(args);
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * Getters read arguments, returning 0 for any missing key.
     */
    public long getChallengeId() {
        return getArguments().getLong("keySummaryChallengeId");
    }

    public int getUserMoveCount() {
        return getArguments().getInt("keySummaryUserMoveCount");
    }

    public int getSolutionMoveCount() {
        return getArguments().getInt("keySummarySolutionMoveCount");
    }
}
