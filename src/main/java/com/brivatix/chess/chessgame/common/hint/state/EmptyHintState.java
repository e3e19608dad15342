/*
 * Initial state of HintPresenter, which shows an empty label and only marks the hint ready when
 * applied. The first refresh replaces it through refreshState, and resume and stop events are
 * ignored until then.
 */
package com.brivatix.chess.chessgame.common.hint.state;

import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.hint.HintView;

public class EmptyHintState implements HintState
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
		return (o instanceof EmptyHintState);
	}

	@Override public String getLabel(HintPresenter presenter)
	{
		return "";
	}
}
