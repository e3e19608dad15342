/*
 * A rewarded controller whose ad unit id is read from the activity's admob_rewarded_hints_id
 * string resource.
 */
package com.brivatix.chess.chessgame.common.ads.rewarded;

import android.app.Activity;

import com.brivatix.chess.chessgame.R;

public class RewardedHintsAdController extends RewardedAdController {
    public RewardedHintsAdController(Activity activity) {
        super(activity, activity.getString(R.string.admob_rewarded_hints_id));
    }
}
