/*
 * Met whenever the ads manager reports that an interstitial is loaded, asked again on each isMet
 * call.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;

public class PlayerReadyCondition implements Condition {

	private final AdsManager player;

	public PlayerReadyCondition(final AdsManager player) {
		this.player = player;
	}

	@Override
	public boolean isMet() {
		return player.isInterstitialLoaded();
	}

}
