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

    private final PresenterRegistry component = new PresenterRegistry();
    private final DrawableTinter tinter = new DrawableTinter();
    private TextView undoCountView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        undoCountView = (TextView) view.findViewById(R.id.summaryUndoCountView);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // The presenter must be created before it is fetched on the next line.
        component.initBoardPresenter(this);

        LevelSummaryContract.LevelSummaryPresenter presenter = component.getMovesPresenter().get();
        presenter.updateNextButton();
        presenter.updateStars();
        presenter.showResult();
        presenter.showTitle();
        presenter.updateUndoCount();
    }

    @Override
    protected void onNextClicked() {
        ((GameScreen.GameScreenListener) u()).onDialogAction(DialogAction.NEXT_LEVEL);
    }

    @Override
    protected void onListClicked() {
        ((GameScreen.GameScreenListener) u()).showLevelList();
    }

    @Override
    protected int getContentIndex() {
        // First child of contentViewAnimator; the challenge summary uses the second.
        return 0;
    }

    @Override
    public void showLevel(int level) {
        label.setText(a(R.string.level, level));
    }

    @Override
    public void setUndoCount(int undoCount) {
        Drawable undo = ContextCompat.getDrawable(n(), R.drawable.ic_undo);
        // setCompoundDrawables draws with the drawable's own bounds, so without these bounds the
        // icon would not appear.
        undo.setBounds(0,
                0,
                undo.getIntrinsicWidth(),
                undo.getIntrinsicHeight());
        // The tinted result, not the original drawable, is the one attached below.
        Drawable tint = tinter.tint(undo, ContextCompat.getColor(n(), R.color.yellow));
        undoCountView.setCompoundDrawables(tint, null, null, null);
        undoCountView.setText(a(R.string.x_count, undoCount));
    }

    @Override
    public void B() {
        component.releaseMovesPresenter();

        super.B();
    }

    public int getLevel() {
        return k().getInt("keySummaryLevel");
    }

    public int getUndoCount() {
        return k().getInt("keySummaryUndoCount");
    }

    /**
     * The keys must match those read by getLevel, getUndoCount and the getters in
     * BaseSummaryDialog.
     */
    public static LevelSummaryDialog newInstance(int numberOfStar, int level, int undoCount, GameState finalBoardState) {
        LevelSummaryDialog dialog = new LevelSummaryDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("keySummaryStarCount", numberOfStar);
        bundle.putInt("keySummaryLevel", level);
        bundle.putInt("keySummaryUndoCount", undoCount);
        bundle.putSerializable("keySummaryFinalBoardState", finalBoardState);
        dialog.g(bundle);
        dialog.b(false);
        return dialog;
    }
}
