/*
 * Behaviour that HintPresenter delegates to its current state: the label to show, and reactions to
 * view attach, refresh, resume and ad dismissal.
 */
package com.brivatix.chess.chessgame.common.hint.state;

import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.hint.HintView;

public interface HintState
{
	String getLabel(HintPresenter presenter);

	void apply(HintPresenter presenter, HintView view);

	void onRefresh(HintPresenter presenter);

	void onWatchAd(HintPresenter presenter);

	void onAdDismissed(HintPresenter presenter);
}
