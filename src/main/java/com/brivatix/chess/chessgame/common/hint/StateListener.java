/*
 * Callback that HintPresenter fires when its state class changes; EMPTY is a no-op default, so the
 * presenter never holds a null listener.
 */
package com.brivatix.chess.chessgame.common.hint;

public interface StateListener
{
	void onStateChanged(HintPresenter presenter);

	///////////////////////////////////////////////////////////////////////////
	// Static fields
	///////////////////////////////////////////////////////////////////////////

	StateListener EMPTY = new StateListener()
	{
		@Override public void onStateChanged(HintPresenter presenter) { }
	};
}
