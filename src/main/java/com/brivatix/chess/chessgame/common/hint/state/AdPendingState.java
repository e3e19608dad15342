/*
 * State chosen for subscribers, which shows an empty label and ignores refresh, resume and stop
 * events. Once it is current, only applying it moves the presenter on, to AdRewardState.
 */
package com.brivatix.chess.chessgame.common.hint.state;

import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.hint.HintView;

public class AdPendingState implements HintState
{
	@Override
	public void apply(HintPresenter presenter, HintView view)
	{
		// showAd runs first, so the presenter is already in AdRewardState when the view receives
		// onAdRequested.
		presenter.showAd();
		view.onAdRequested();
	}

	@Override
	public void onRefresh(HintPresenter presenter)
	{
		// Do nothing
	}

	@Override
	public void onWatchAd(HintPresenter presenter)
	{
		// Do nothing
	}

	@Override
	public boolean equals(Object o)
	{
		return (o instanceof AdPendingState);
	}

	@Override
	public String getLabel(HintPresenter presenter)
	{
		return "";
	}

	@Override
	public void onAdDismissed(HintPresenter presenter)
	{
		// Do nothing
	}
}
