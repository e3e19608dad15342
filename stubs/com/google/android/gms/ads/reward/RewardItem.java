// Stand-in for the mobile ads SDK's reward of a rewarded ad.
package com.google.android.gms.ads.reward;

/**
 * The reward the user earned by watching a rewarded ad.
 */
public class RewardItem {

    RewardItem() {
    }
}
