/*
 * Lets callers get a RewardedAdController without naming its concrete class.
 */
package com.brivatix.chess.chessgame.common.ads.factory;

import com.brivatix.chess.chessgame.common.ads.rewarded.RewardedAdController;

public interface RewardedAdFactory {
    RewardedAdController getRewardedAd();
}
