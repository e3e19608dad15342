// Stand-in for the mobile ads SDK's full-screen ad: loads at once while online, and showing it opens and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad.
 */
public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads the ad; the load completes at once while the device has a network. */
    public void loadAd(AdRequest request) {
        loaded = MobileAds.isOnline(context);
    }

    /** True when an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad, which is closed at once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
