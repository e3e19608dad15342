package com.brivatix.chess.chessgame.common.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.DialogInterface.OnShowListener;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;
import com.brivatix.chess.chessgame.common.preferences.PrivacyPolicy;
import com.brivatix.chess.chessgame.game.GameScreen;

/**
 * A blocking consent prompt that closes only by accepting or by pressing back, which finishes the
 * activity.
 */
public class ConsentDialog extends DialogFragment
    implements OnClickListener, OnKeyListener, OnShowListener {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.consent_title)
        .setMessage(R.string.consent_message)
        .setOnKeyListener(this) // Back key handling
        .setCancelable(false)
        .setPositiveButton(R.string.accept, this)
        .setNeutralButton(R.string.terms_and_privacy, this)
        .create();
    // With setCancelable(false) as well, touching outside or cancelling does nothing.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnShowListener(this);
    return dialog;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Try to fix the font size
    TextView textView = view.findViewById(R.id.message);
    // The message view may not be found here, so it is checked for null; onShow applies the same
    // size again.
    if (textView != null) {
      textView.setTextSize(14.0f);
    }
  }

  // Called on click to the dialog buttons; only accept is handled
  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      // The cast throws ClassCastException unless this target implements GameScreen.GameScreenListener.
      GameScreen.GameScreenListener listener = (GameScreen.GameScreenListener)getParentFragment();
      listener.onDialogAction(DialogAction.CONSENT_ACCEPTED);
    }
  }

  @Override
  public void onShow(DialogInterface dialog) {
    AlertDialog alertDialog = (AlertDialog)dialog;
    TextView textView = alertDialog.findViewById(android.R.id.message);
    if (textView != null) {
      textView.setTextSize(14.0f);
    }

    // Override the neutral button to prevent the auto-close from the dialog
    // The dialog will be closed if pressing back or accepting user consent
    Button button = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
    // Dialog buttons exist only once the dialog is shown, which is why this runs in onShow.
    // Replacing the click listener skips the dialog's own dismiss on click.
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Open the privacy terms without closing this dialog
        PrivacyPolicy.show(getActivity());
      }
    });
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Acting only on ACTION_UP finishes the activity once per press; the down event returns
      // false.
      if (event.getAction() == KeyEvent.ACTION_UP) {
        Activity activity = getActivity();
        if (activity != null) {
          activity.finish();
        }
        return true;
      }
    }
    return false;
  }
}
