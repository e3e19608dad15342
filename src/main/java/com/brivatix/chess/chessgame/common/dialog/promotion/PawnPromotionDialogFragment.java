/*
 * Dialog that asks the player which piece a pawn promotes to. newInstance stores the player's side
 * in the arguments. onViewCreated replaces the description stub with a picker coloured for that
 * side, shows only an OK button and makes the dialog non-cancelable. Pressing OK dismisses the
 * dialog and then passes the picker's selection to the parent fragment.
 */
package com.brivatix.chess.chessgame.common.dialog.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.dialog.CommonDialogFragment;
import com.brivatix.chess.chessgame.common.ui.PawnPromotionPickerView;
import com.brivatix.chess.chessgame.game.GameScreen;
import com.brivatix.chess.chessgame.game.player.Side;

public class PawnPromotionDialogFragment extends CommonDialogFragment
{
	///////////////////////////////////////////////////////////////////////////
	// Views
	///////////////////////////////////////////////////////////////////////////

	private PawnPromotionPickerView pawnPicker;

	///////////////////////////////////////////////////////////////////////////
	// Lifecycle events
	///////////////////////////////////////////////////////////////////////////

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		negativeButton.setVisibility(View.INVISIBLE);
		positiveButton.setVisibility(View.INVISIBLE);
		neutralButton.setVisibility(View.VISIBLE);

		// getDescriptionLayout is overridden to supply the picker layout, so the inflated root is
		// expected to be a PawnPromotionPickerView; any other root throws ClassCastException here.
		pawnPicker = inflateDescription();
		pawnPicker.setPlayerColor(getPlayerColor());

		TextView titleView = inflateTitle();
		titleView.setText(R.string.pawn_promotion_dialog_title);

		neutralButton.setText(android.R.string.ok);

		// Back presses and outside touches cannot close the dialog, so it only closes through OK,
		// which reports a choice.
		setCancelable(false);
	}

	@Override
	protected void onNeutralClick(View view)
	{
		// super dismisses the dialog first, and the selection is then read from the picker view
		// still held in pawnPicker.
		super.onNeutralClick(view);

		// The hosting fragment must implement GameScreenListener, or this cast throws
		// ClassCastException.
		GameScreen.GameScreenListener listener = (GameScreen.GameScreenListener)getParentFragment();
		listener.onPromotionSelected(pawnPicker.getSelectedEntityType());
	}

	///////////////////////////////////////////////////////////////////////////
	// Static methods
	///////////////////////////////////////////////////////////////////////////

	public static PawnPromotionDialogFragment newInstance(Side playerColor)
	{
		// The side goes into the arguments bundle so it can be read again after the framework
		// recreates the fragment through its no-argument constructor.
		PawnPromotionDialogFragment fragment = new PawnPromotionDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_PLAYER_COLOR, playerColor);
		fragment.setArguments(bundle);

		return fragment;
	}

	///////////////////////////////////////////////////////////////////////////
	// Private/protected methods
	///////////////////////////////////////////////////////////////////////////

	private Side getPlayerColor()
	{
		// This reads the side stored by newInstance. A fragment created without newInstance has
		// null arguments, and this line then throws NullPointerException.
		return (Side)getArguments().getSerializable(KEY_PLAYER_COLOR);
	}

	@Override
	protected int getDescriptionLayout()
	{
		return R.layout.dialog_pawn_promotion_picker;
	}

	///////////////////////////////////////////////////////////////////////////
	// Static fields
	///////////////////////////////////////////////////////////////////////////

	private static final String KEY_PLAYER_COLOR = "keyPlayerColor";
}
