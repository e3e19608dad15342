/*
 * Holds the hint button's current state and forwards each lifecycle and UI event to it, so the
 * active HintState decides what happens. The states call back into refreshState, showAd,
 * consumeHint, watchAd, onAdLoaded and onAdDismissed to move between states. refreshState picks
 * the next state from the subscription flag, the stored hint count and whether a rewarded ad is
 * loaded. Each change goes through setState, which notifies the StateListener only when the state
 * class differs. The presenter starts in EmptyHintState and registers with the ads manager when
 * constructed, so a finished ad load also triggers a recompute.
 */
package com.brivatix.chess.chessgame.common.hint;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.consent.callback.CompleteListener;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.billing.repository.PurchaseRepository;
import com.brivatix.chess.chessgame.common.billing.strategy.PurchaseTracker;
import com.brivatix.chess.chessgame.common.hint.state.AdOfferState;
import com.brivatix.chess.chessgame.common.hint.state.AdPendingState;
import com.brivatix.chess.chessgame.common.hint.state.AdRewardState;
import com.brivatix.chess.chessgame.common.hint.state.CountHintState;
import com.brivatix.chess.chessgame.common.hint.state.EmptyHintState;
import com.brivatix.chess.chessgame.common.hint.state.HintState;
import com.brivatix.chess.chessgame.common.hint.state.ZeroHintsState;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class HintPresenter implements CompleteListener
{
	///////////////////////////////////////////////////////////////////////////
	// Fields
	///////////////////////////////////////////////////////////////////////////

	private final DialogHost hintStore;
	/**
	 * Provides the tracker whose subscription flag decides both the state and the label.
	 */
	private final PurchaseRepository premiumChecker;
	/**
	 * The ads manager, which is asked to show rewarded ads and queried for whether one is loaded.
	 */
	private final AdsManager eventBus;
	private final AnalyticsLogger analytics;

	/**
	 * The starting state until the first refresh replaces it through refreshState.
	 */
	private HintState state = new EmptyHintState();
	/**
	 * Never null, because setStateListener replaces null with the no-op EMPTY.
	 */
	private StateListener stateListener = StateListener.EMPTY;

	///////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////

	public HintPresenter(DialogHost hintStore, PurchaseRepository premiumChecker, AdsManager eventBus, AnalyticsLogger analytics)
	{
		this.hintStore = hintStore;
		this.premiumChecker = premiumChecker;
		this.eventBus = eventBus;
		this.analytics = analytics;
		// Registers with the ads manager so that its loaded callback, onRewardedAdLoaded, recomputes
		// the state.
		eventBus.setRewardedAdLoadedListener(this);
	}

	///////////////////////////////////////////////////////////////////////////
	// Public methods
	///////////////////////////////////////////////////////////////////////////

	public void attachView(HintView view)
	{
		// This delegates to the current state; in CountHintState, for example, it spends a hint
		// and moves to AdRewardState.
		state.apply(this, view);
	}

	public void onGameStateChanged(PurchaseTracker tracker)
	{
		// The tracker argument is not read; each state either calls refreshState or, in
		// AdPendingState, does nothing.
		state.onRefresh(this);
	}

	public void onResume()
	{
		// Of the shown states, only AdOfferState acts on this, by calling watchAd.
		state.onWatchAd(this);
	}

	public void onStop()
	{
		// Of the shown states, only AdRewardState acts on this, through onAdDismissed, which
		// recomputes the state.
		state.onAdDismissed(this);
	}

	public void consumeHint()
	{
		int hintCount = hintStore.getHintCount();
		// At a count of 0 nothing is logged or stored, so this method never lowers 0 to -1.
		if (hintCount == 0)
		{
			return;
		}

		analytics.logActionHint();

		hintStore.setHintCount(hintCount - 1);
	}

	public void watchAd()
	{
		// The stored count is reset first, so refreshState then computes the new state from the
		// reset count.
		hintStore.resetHints();
		refreshState();
	}

	public String getHintLabel()
	{
		return state.getLabel(this);
	}

	///////////////////////////////////////////////////////////////////////////
	// Methods used by states
	///////////////////////////////////////////////////////////////////////////

	public String getHintText()
	{
		// Subscribers get an empty label, and everyone else sees the stored count; for example, 3
		// hints give "3".
		if (premiumChecker.getTracker().isSubscriptionGranted())
		{
			return "";
		}
		else
		{
			return String.valueOf(hintStore.getHintCount());
		}
	}

	public void onAdLoaded()
	{
		// AdOfferState.apply calls this to show the rewarded ad that is already loaded.
		eventBus.showRewarded();
	}

	public void refreshState()
	{
		// The subscription check comes first, so a subscriber with 0 hints still gets
		// AdPendingState. Without a subscription, 0 hints with an ad loaded gives AdOfferState, 0
		// hints without one gives ZeroHintsState, and 2 hints gives CountHintState.
		if (premiumChecker.getTracker().isSubscriptionGranted())
		{
			setState(new AdPendingState());
		}
		else if (hintStore.getHintCount() == 0)
		{
			setState(eventBus.isRewardedLoaded() ? new AdOfferState() : new ZeroHintsState());
		}
		else
		{
			setState(new CountHintState());
		}
	}

	public void showAd()
	{
		// AdPendingState and CountHintState call this when they are applied to the view.
		setState(new AdRewardState());
	}

	public void onAdDismissed()
	{
		refreshState();
	}

	public void setStateListener(StateListener listener)
	{
		this.stateListener = (null != listener) ? listener : StateListener.EMPTY;
	}

	///////////////////////////////////////////////////////////////////////////
	// Interface overrides
	///////////////////////////////////////////////////////////////////////////

	@Override
	public void onRewardedAdLoaded()
	{
		// The ads manager calls this once a rewarded ad has loaded, so a state with 0 hints can
		// move to AdOfferState.
		refreshState();
	}

	///////////////////////////////////////////////////////////////////////////
	// Private methods
	///////////////////////////////////////////////////////////////////////////

	private void setState(HintState state)
	{
		// States compare by class alone, so passing a new instance of the current state's class
		// changes nothing and does not notify the listener.
		if (!this.state.equals(state))
		{
			this.state = state;
			stateListener.onStateChanged(this);
		}
	}
}
