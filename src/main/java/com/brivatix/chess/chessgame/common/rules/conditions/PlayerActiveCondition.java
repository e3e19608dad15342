package com.brivatix.chess.chessgame.common.rules.conditions;

import com.brivatix.chess.chessgame.common.ads.AdsManager;

public class PlayerActiveCondition implements Condition {

	private final AdsManager player;

	public PlayerActiveCondition(final AdsManager player) {
		this.player = player;
	}

	/**
	 * Met while the ads manager reports that ad consent is required.
	 */
	@Override
	public boolean isMet() {
		return player.isConsentRequired();
	}

}
