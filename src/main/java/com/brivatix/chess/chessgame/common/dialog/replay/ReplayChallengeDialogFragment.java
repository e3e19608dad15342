/*
 * Yes/no dialog that offers to replay a challenge, titled with the challenge name passed to
 * newInstance. Yes dismisses the dialog and reports REPEAT_GAME to the parent fragment. No
 * dismisses it and reports CANCEL_REPEAT_CHALLENGE. The neutral button stays hidden, as the base
 * class leaves it.
 */
package com.brivatix.chess.chessgame.common.dialog.replay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.dialog.CommonDialogFragment;
import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;
import com.brivatix.chess.chessgame.game.GameScreen;

public class ReplayChallengeDialogFragment extends CommonDialogFragment
{
	///////////////////////////////////////////////////////////////////////////
	// Lifecycle events
	///////////////////////////////////////////////////////////////////////////

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The positive and negative buttons keep their default visibility and are only relabelled.
		positiveButton.setText(R.string.yes);
		negativeButton.setText(R.string.no);

		TextView titleView = inflateTitle();
		titleView.setText(getChallengeName());

		TextView descriptionView = inflateDescription();
		descriptionView.setText(R.string.challenge_replay_dialog_description);
	}

	@Override
	protected void onPositiveClick(View view)
	{
		super.onPositiveClick(view);

		// The hosting fragment must implement GameScreenListener, or this cast throws
		// ClassCastException.
		GameScreen.GameScreenListener listener = (GameScreen.GameScreenListener)getParentFragment();
		// The dialog is dismissed before the action is reported, so the listener can open another
		// dialog without this one still showing.
		listener.onDialogAction(DialogAction.REPEAT_GAME);
	}

	@Override
	protected void onNegativeClick(View view)
	{
		super.onNegativeClick(view);

		// This is the same cast as on the positive path, so the parent fragment must implement
		// GameScreenListener here too.
		GameScreen.GameScreenListener listener = (GameScreen.GameScreenListener)getParentFragment();
		listener.onDialogAction(DialogAction.CANCEL_REPEAT_CHALLENGE);
	}

	///////////////////////////////////////////////////////////////////////////
	// Private/protected methods
	///////////////////////////////////////////////////////////////////////////

	private String getChallengeName()
	{
		// Null arguments make this throw, and a bundle without the key returns null for the title.
		return getArguments().getString(KEY_CHALLENGE_NAME);
	}

	///////////////////////////////////////////////////////////////////////////
	// Static methods
	///////////////////////////////////////////////////////////////////////////

	public static ReplayChallengeDialogFragment newInstance(String challengeName)
	{
		// The name is put in the arguments bundle so it survives when the framework recreates the
		// fragment.
		ReplayChallengeDialogFragment fragment = new ReplayChallengeDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEY_CHALLENGE_NAME, challengeName);
		fragment.setArguments(bundle);

		return fragment;
	}

	///////////////////////////////////////////////////////////////////////////
	// Static fields
	///////////////////////////////////////////////////////////////////////////

	private static final String KEY_CHALLENGE_NAME = "keyChallengeName";
}
