/*
 * Supplies rewarded-ad controllers for hints: each getRewardedAd call builds a new
 * RewardedHintsAdController bound to the activity given at construction.
 */
package com.brivatix.chess.chessgame.common.ads.factory;

import android.app.Activity;

import com.brivatix.chess.chessgame.common.ads.rewarded.RewardedAdController;
import com.brivatix.chess.chessgame.common.ads.rewarded.RewardedHintsAdController;

public class HintsRewardedAdFactory implements RewardedAdFactory {
   private final Activity activity;

   public HintsRewardedAdFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RewardedAdController getRewardedAd() {
        // Nothing is cached, so each caller owns the lifecycle of the controller it receives.
        return new RewardedHintsAdController(activity);
    }
}
