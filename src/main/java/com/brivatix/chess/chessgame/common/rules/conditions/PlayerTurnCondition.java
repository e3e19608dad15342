/*
 * Met whenever the ads manager reports a reward is available, without consulting any dialog host
 * state at all.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;

public class PlayerTurnCondition implements Condition {

	private final AdsManager player;

	public PlayerTurnCondition(final AdsManager player) {
		this.player = player;
	}

	@Override
	public boolean isMet() {
		return player.isRewardAvailable();
	}

}
