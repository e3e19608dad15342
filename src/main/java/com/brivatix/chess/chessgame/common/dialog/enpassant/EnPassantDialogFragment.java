/*
 * Informational dialog about en passant that hides the positive and negative buttons and shows
 * only the neutral button, labelled OK. It fills the title and description from string resources,
 * and the inherited neutral click dismisses it.
 */
package com.brivatix.chess.chessgame.common.dialog.enpassant;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.dialog.CommonDialogFragment;

public class EnPassantDialogFragment extends CommonDialogFragment
{
	///////////////////////////////////////////////////////////////////////////
	// Lifecycle events
	///////////////////////////////////////////////////////////////////////////

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// INVISIBLE rather than GONE keeps the hidden buttons' space, so the row keeps its layout.
		negativeButton.setVisibility(View.INVISIBLE);
		positiveButton.setVisibility(View.INVISIBLE);
		neutralButton.setVisibility(View.VISIBLE);
		neutralButton.setText(android.R.string.ok);

		TextView titleView = inflateTitle();
		titleView.setText(R.string.en_passant_dialog_title);

		TextView descriptionView = inflateDescription();
		descriptionView.setText(R.string.en_passant_dialog_description);
		// LinkMovementMethod makes any links in the description text respond to taps.
		descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
