/*
 * State used when no hints remain, no subscription applies and a rewarded ad is loaded. Applying
 * it marks the hint ready and shows the ad, and a resume calls watchAd, which resets the hints and
 * recomputes the state. Its label is "Ad", and stop events are ignored.
 */
package com.brivatix.chess.chessgame.common.hint.state;

import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.hint.HintView;

public class AdOfferState implements HintState
{
	@Override
	public void apply(HintPresenter presenter, HintView view)
	{
		view.onHintReady();
		presenter.onAdLoaded();
	}

	@Override
	public void onRefresh(HintPresenter presenter)
	{
		presenter.refreshState();
	}

	@Override
	public void onWatchAd(HintPresenter presenter)
	{
		presenter.watchAd();
	}

	@Override
	public boolean equals(Object o)
	{
		return (o instanceof AdOfferState);
	}

	@Override
	public String getLabel(HintPresenter presenter)
	{
		return "Ad";
	}

	@Override
	public void onAdDismissed(HintPresenter presenter)
	{
		// Do nothing
	}
}
