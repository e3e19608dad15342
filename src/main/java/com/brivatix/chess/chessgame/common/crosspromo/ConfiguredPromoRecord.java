/*
 * Concrete PromoRecord keyed by a promoted app's package name, taken from a PromoConfig or given
 * directly.
 */
package com.brivatix.chess.chessgame.common.crosspromo;

import android.content.SharedPreferences;

public class ConfiguredPromoRecord extends PromoRecord {
    public ConfiguredPromoRecord(PromoConfig config, SharedPreferences preferences) {
        super(config.getPackageName(), preferences);
    }

    public ConfiguredPromoRecord(String packageName, SharedPreferences preferences) {
        super(packageName, preferences);
    }
}
