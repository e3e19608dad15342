package com.brivatix.chess.chessgame.common.rate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.dialog.CommonDialogFragment;
import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;
import com.brivatix.chess.chessgame.game.GameScreen;

/**
 * Dialog fragment asking the user a yes/no question about rating the app.
 */
public class RateQuestionDialog extends CommonDialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The buttons are labelled after super.onViewCreated has run.
        negativeButton.setText(R.string.no);
        positiveButton.setText(R.string.yes);

        // The cast assumes inflateTitle returns a TextView; the description below relies on the
        // same assumption.
        TextView title = (TextView) inflateTitle();
        title.setText(R.string.rate_app_question_title);

        TextView desc = (TextView) inflateDescription();
        desc.setText(R.string.rate_app_question_summary);
    }

    @Override
    protected void onPositiveClick(View view) {
        // The base click handling runs first; getParentFragment() must implement GameScreen.GameScreenListener, or
        // the cast throws ClassCastException.
        super.onPositiveClick(view);
        ((GameScreen.GameScreenListener) getParentFragment()).onDialogAction(DialogAction.RATE_APP_POSITIVE);
    }

    @Override
    protected void onNegativeClick(View view) {
        // Answering no forwards RATE_APP_NEGATIVE through the same listener cast as the yes
        // button.
        super.onNegativeClick(view);
        ((GameScreen.GameScreenListener) getParentFragment()).onDialogAction(DialogAction.RATE_APP_NEGATIVE);
    }

    /**
     * Back counts as "later", so the rule chain's pending action continues.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ((GameScreen.GameScreenListener) getParentFragment()).onDialogAction(DialogAction.RATE_APP_LATER);
    }
}
