/*
 * Base dialog fragment that applies a frameless style with the main-menu dialog theme when it is
 * created, so subclasses that call super.onCreate share that look.
 */
package com.brivatix.chess.chessgame.common.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.brivatix.chess.chessgame.R;

public class BaseDialogFragment extends DialogFragment
{
	///////////////////////////////////////////////////////////////////////////
	// Life cycle events
	///////////////////////////////////////////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// setStyle has to run in onCreate, before the dialog is built, or the style and theme
		// would not be applied.
		setStyle(STYLE_NO_FRAME, R.style.MainMenuDialogStyle);
	}
}
