/*
 * State for users without a subscription who have no hints and no loaded rewarded ad, labelled
 * "0". Applying it only marks the hint ready. A refresh recomputes the state, and so does the
 * presenter when a rewarded ad loads, which can lead to AdOfferState.
 */
package com.brivatix.chess.chessgame.common.hint.state;

import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.hint.HintView;

public class ZeroHintsState implements HintState
{
	@Override
	public void apply(HintPresenter presenter, HintView view)
	{
		view.onHintReady();
	}

	@Override
	public void onRefresh(HintPresenter presenter)
	{
		presenter.refreshState();
	}

	@Override
	public void onWatchAd(HintPresenter presenter)
	{
		// Do nothing
	}

	@Override
	public void onAdDismissed(HintPresenter presenter)
	{
		// Do nothing
	}

	@Override
	public boolean equals(Object o)
	{
		return (o instanceof ZeroHintsState);
	}

	@Override
	public String getLabel(HintPresenter presenter)
	{
		return "0";
	}
}
