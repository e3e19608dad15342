/*
 * Dialog that offers the premium purchase. It fills in the title, description and button labels,
 * records which button closed it, and on dismissal reports either a buy or a cancel action to the
 * parent fragment.
 */
package com.brivatix.chess.chessgame.common.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.dialog.CommonDialogFragment;
import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;
import com.brivatix.chess.chessgame.game.GameScreen;

public class PremiumOfferDialog extends CommonDialogFragment {

    /**
     * Stays false unless the positive button was pressed, so a dismissal by any other route
     * reports a cancel.
     */
    private boolean purchaseClicked = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        positiveButton.setText(R.string.chess_premium_cta);
        negativeButton.setText(R.string.cancel);
        Context context = getContext();
        TextView dialogDescription = (TextView) inflateDescription();
        dialogDescription.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.yellow));
        // Builds the summary, then a blank line, then each bonus on its own dash-prefixed line.
        String description = String.format("%s\n\n- %s\n- %s\n",
                context.getResources().getString(R.string.chess_premium_summary),
                context.getResources().getString(R.string.chess_premium_bonus_1),
                context.getResources().getString(R.string.chess_premium_bonus_2));
        dialogDescription.setText(description);
        dialogDescription.setGravity(Gravity.START);
        TextView dialogTitle = (TextView) inflateTitle();
        dialogTitle.setText(R.string.chess_premium_title);
    }

    @Override
    protected void onPositiveClick(View v) {
        // Set before calling super, so the flag is already in place if the base handler dismisses
        // the dialog.
        purchaseClicked = true;
        super.onPositiveClick(v);
    }

    @Override
    protected void onNegativeClick(View v) {
        purchaseClicked = false;
        super.onNegativeClick(v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Whatever getParentFragment() returns must implement GameScreenListener, or this cast throws
        // ClassCastException.
        GameScreen.GameScreenListener listener = (GameScreen.GameScreenListener) getParentFragment();
        // Exactly one of the two actions is sent on each dismissal.
        if(purchaseClicked) {
            listener.onDialogAction(DialogAction.BUY_CHESS_PREMIUM);
        } else {
            listener.onDialogAction(DialogAction.CANCEL_CHESS_PREMIUM_OFFER);
        }
    }

    @Override
    protected boolean isExclusive() {
        return true;
    }

}
