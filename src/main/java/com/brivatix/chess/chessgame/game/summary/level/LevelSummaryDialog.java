/*
 * End-of-game dialog for a level. The factory stores stars, level, undo count and final board
 * state as arguments. After the view exists it builds its presenter from a per-instance registry
 * and runs the update steps, which call back into the methods here. Next and list clicks go to the
 * parent fragment, and the registry component is released in onDestroy.
 */
package com.brivatix.chess.chessgame.game.summary.level;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.DrawableTinter;
import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;
import com.brivatix.chess.chessgame.game.GameScreen;
import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.summary.BaseSummaryDialog;
import com.brivatix.chess.chessgame.presenter.PresenterRegistry;

public class LevelSummaryDialog extends BaseSummaryDialog implements LevelSummaryContract.LevelSummaryView {

    /**
     * Registry holding this dialog's result component; the tinter colours the undo icon.
     */
    private final PresenterRegistry component = new PresenterRegistry();
    private final DrawableTinter tinter = new DrawableTinter();
    private TextView undoCountView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up after super so the base views are already bound.
        undoCountView = (TextView) view.findViewById(R.id.summaryUndoCountView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Unlike the challenge dialog, this component takes only the view, not the activity.
        component.initResultComponent(this);

        LevelSummaryContract.LevelSummaryPresenter presenter = component.getResultComponent().createResultScreen();
        // The views are bound by now, since onActivityCreated follows onViewCreated.
        presenter.updateNextButton();
        presenter.updateStars();
        presenter.showResult();
        presenter.showTitle();
        presenter.updateUndoCount();
    }

    @Override
    protected void onNextClicked() {
        ((GameScreen.GameScreenListener) getParentFragment()).onDialogAction(DialogAction.NEXT_LEVEL);
    }

    @Override
    protected void onListClicked() {
        ((GameScreen.GameScreenListener) getParentFragment()).showLevelList();
    }

    @Override
    protected int getContentIndex() {
        // Selects the level content child of the shared animator.
        return 0;
    }

    @Override
    public void showLevel(int level) {
        // Formats the level number into the label string.
        label.setText(getString(R.string.level, level));
    }

    @Override
    public void setUndoCount(int undoCount) {
        Drawable undo = ContextCompat.getDrawable(getContext(), R.drawable.ic_undo);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // intrinsic size first.
        undo.setBounds(0,
                0,
                undo.getIntrinsicWidth(),
                undo.getIntrinsicHeight());
        // The tinted copy is what gets shown beside the count.
        Drawable tint = tinter.tint(undo, ContextCompat.getColor(getContext(), R.color.yellow));
        undoCountView.setCompoundDrawables(tint, null, null, null);
        // The count goes into the x_count format string.
        undoCountView.setText(getString(R.string.x_count, undoCount));
    }

    @Override
    public void onDestroy() {
        // Released in onDestroy, paired with the init in onActivityCreated.
        component.releaseResultComponent();

        super.onDestroy();
    }

    /**
     * Reads arguments from the factory; a missing key gives 0.
     */
    public int getLevel() {
        return getArguments().getInt("keySummaryLevel");
    }

    public int getUndoCount() {
        return getArguments().getInt("keySummaryUndoCount");
    }

    /**
     * Keys match the getters here and in the base class; non-cancelable, so only the buttons
     * dismiss it.
     */
    public static LevelSummaryDialog newInstance(int numberOfStar, int level, int undoCount, GameState finalBoardState) {
        LevelSummaryDialog dialog = new LevelSummaryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("keySummaryStarCount", numberOfStar);
        bundle.putInt("keySummaryLevel", level);
        bundle.putInt("keySummaryUndoCount", undoCount);
        bundle.putSerializable("keySummaryFinalBoardState", finalBoardState);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        return dialog;
    }
}
