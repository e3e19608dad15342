/*
 * State for users without a subscription who still have hints. Applying it spends one hint, moves
 * the presenter to AdRewardState and tells the view an ad was requested. Its label shows the
 * remaining count, and a refresh recomputes the state.
 */
package com.brivatix.chess.chessgame.common.hint.state;

import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.hint.HintView;

public class CountHintState implements HintState
{
	@Override
	public void apply(HintPresenter presenter, HintView view)
	{
		presenter.consumeHint();
		presenter.showAd();
		view.onAdRequested();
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
		return (o instanceof CountHintState);
	}
}
