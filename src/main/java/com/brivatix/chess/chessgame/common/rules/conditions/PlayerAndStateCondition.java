/*
 * Met only when the ads manager has a reward available and the dialog host enables reward offers;
 * the host is not asked when no reward is available.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;

public class PlayerAndStateCondition implements Condition {

	private final DialogHost state;
	private final AdsManager player;

	public PlayerAndStateCondition(final DialogHost state, final AdsManager player) {
		this.state = state;
		this.player = player;
	}

	@Override
	public boolean isMet() {
		return player.isRewardAvailable() && state.isRewardOfferEnabled();
	}

}
