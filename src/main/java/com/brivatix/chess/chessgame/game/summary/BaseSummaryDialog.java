/*
 * Shared base for the end-of-game summary dialog. It inflates one layout holding both variants'
 * views, binds them, lets the subclass pick which child the content animator shows, and wires the
 * buttons. A presenter fills it through the SummaryView methods, while star count and final board
 * state come from the arguments bundle a subclass factory fills. Every button and the dismissal
 * itself report to the parent fragment, which must implement GameScreen.GameScreenListener or the
 * casts throw ClassCastException.
 */
package com.brivatix.chess.chessgame.game.summary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.dialog.BaseDialogFragment;
import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;
import com.brivatix.chess.chessgame.common.ui.StarsView;
import com.brivatix.chess.chessgame.game.GameScreen;
import com.brivatix.chess.chessgame.game.board.GameState;

/**
 * Subclasses supply the next and list actions and the content index; the rest of the view handling
 * lives here.
 */
public abstract class BaseSummaryDialog extends BaseDialogFragment implements SummaryContract.SummaryView {

    /**
     * Protected so subclasses can write the level or challenge label and toggle the content area.
     */
    protected TextView label;
    protected TextView title;
    protected TextView description;
    protected ViewAnimator contentAnimator;
    private Button nextButton;
    private Button repeatButton;
    private Button listButton;
    private StarsView starsView;
    private Button closeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_game_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before listeners are attached, since the listeners are set on these
        // button fields.
        bindViews(view);
        setupListeners();
    }

    private void bindViews(View view) {
        repeatButton = (Button) view.findViewById(R.id.repeatButton);
        nextButton = (Button) view.findViewById(R.id.nextButton);
        listButton = (Button) view.findViewById(R.id.listButton);
        starsView = (StarsView) view.findViewById(R.id.starsView);
        label = (TextView) view.findViewById(R.id.labelView);
        title = (TextView) view.findViewById(R.id.summaryTitleView);
        description = (TextView) view.findViewById(R.id.summaryDescriptionView);
        closeButton = (Button) view.findViewById(R.id.closeButton);
        contentAnimator = (ViewAnimator) view.findViewById(R.id.contentViewAnimator);
        // Subclasses choose the child: 0 for level content, 1 for challenge content.
        contentAnimator.setDisplayedChild(getContentIndex());
    }

    private void setupListeners() {
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state-loss variant still dismisses after the host saved its state; the
                // parent then gets REPEAT_GAME as well as the GAME_SUMMARY_CLOSED sent from
                // onDismiss.
                dismissAllowingStateLoss();
                ((GameScreen.GameScreenListener) getParentFragment()).onDialogAction(DialogAction.REPEAT_GAME);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                onNextClicked();
            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                onListClicked();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain dismiss, so closing only sends GAME_SUMMARY_CLOSED through onDismiss.
                dismiss();
            }
        });
    }

    /**
     * Runs on every dismissal, whichever button caused it, so the parent always learns the summary
     * closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((GameScreen.GameScreenListener) getParentFragment()).onDialogAction(DialogAction.GAME_SUMMARY_CLOSED);

        super.onDismiss(dialog);
    }

    protected abstract void onNextClicked();

    protected abstract void onListClicked();

    // Index of the child shown by the content animator.
    protected abstract int getContentIndex();

    @Override
    public void setNextVisible(boolean visible) {
        // GONE drops the button from layout instead of leaving an empty slot.
        nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStarCount(int starCount) {
        starsView.setStarCount(starCount);
    }

    @Override
    public void showLoss() {
        // Each result sets the title and description as a pair, so one call fully replaces the
        // text.
        title.setText(R.string.game_summary_lost);
        description.setText(R.string.game_summary_lost_description);
    }

    @Override
    public void showWin() {
        title.setText(R.string.game_summary_win);
        description.setText(R.string.game_summary_win_description);
    }

    @Override
    public void showStalemate() {
        title.setText(R.string.game_summary_stalemate);
        description.setText(R.string.game_summary_stalemate_description);
    }

    @Override
    public void showDraw() {
        title.setText(R.string.game_summary_draw);
        description.setText(R.string.game_summary_draw_description);
    }

    /**
     * Reads the value the subclass factory stored; Bundle.getInt gives 0 if the key is missing.
     */
    public int getStarCount() {
        return getArguments().getInt("keySummaryStarCount");
    }

    public GameState getFinalBoardState() {
        // Returns null if the factory stored no board state.
        return (GameState) getArguments().getSerializable("keySummaryFinalBoardState");
    }
}
