/*
 * Met whenever the ads manager reports that a banner can be shown; the answer is read fresh on
 * each check.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;

public class PlayerPausedCondition implements Condition {

	private final AdsManager player;

	public PlayerPausedCondition(final AdsManager player) {
		this.player = player;
	}

	@Override
	public boolean isMet() {
		return player.canShowBanner();
	}

}
