/*
 * Builds a view intent for the page address kept in the string resources and starts it from the
 * given activity.
 */
package com.brivatix.chess.chessgame.common.preferences;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivatix.chess.chessgame.R;

/**
 * Opens the privacy policy page in a browser.
 */
public class PrivacyPolicy {

    public static void show(Activity activity) {
        Uri page = Uri.parse(activity.getString(R.string.privacy_policy_url));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
