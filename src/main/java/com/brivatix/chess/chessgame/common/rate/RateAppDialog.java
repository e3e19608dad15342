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
 * Dialog fragment asking the user to rate the app now or later.
 */
public class RateAppDialog extends CommonDialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast assumes inflateTitle returns a TextView; the description below relies on the
        // same assumption.
        TextView title = (TextView) inflateTitle();
        title.setText(R.string.rate_app_title);

        TextView desc = (TextView) inflateDescription();
        desc.setText(R.string.rate_app_summary);

        // The buttons are labelled after super.onViewCreated has run.
        positiveButton.setText(R.string.rate);
        negativeButton.setText(R.string.later);
    }

    @Override
    protected void onPositiveClick(View view) {
        // The base click handling runs first; getParentFragment() must implement GameScreen.GameScreenListener, or
        // the cast throws ClassCastException.
        super.onPositiveClick(view);
        ((GameScreen.GameScreenListener) getParentFragment()).onDialogAction(DialogAction.RATE_APP_NOW);
    }

    @Override
    protected void onNegativeClick(View view) {
        // Declining here forwards RATE_APP_LATER through the same listener cast as the positive
        // button.
        super.onNegativeClick(view);
        ((GameScreen.GameScreenListener) getParentFragment()).onDialogAction(DialogAction.RATE_APP_LATER);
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
