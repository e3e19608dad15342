/*
 * State entered through showAd that only marks the hint ready when applied. Its label is the
 * presenter's hint text, which is the count or empty for subscribers. Refresh and stop events both
 * lead to a recompute of the state, while resume is ignored.
 */
package com.brivatix.chess.chessgame.common.hint.state;

import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.hint.HintView;

public class AdRewardState implements HintState
{
	@Override
	public void apply(HintPresenter presenter, HintView view)
	{
		view.onHintReady();
	}

	@Override
	public String getLabel(HintPresenter presenter)
	{
		return presenter.getHintText();
	}

	@Override
	public void onRefresh(HintPresenter presenter)
	{
		presenter.refreshState();
	}

	@Override
	public void onAdDismissed(HintPresenter presenter)
	{
		presenter.onAdDismissed();
	}

	@Override
	public boolean equals(Object o)
	{
		return (o instanceof AdRewardState);
	}

	@Override
	public void onWatchAd(HintPresenter presenter)
	{
		// Do nothing
	}
}
