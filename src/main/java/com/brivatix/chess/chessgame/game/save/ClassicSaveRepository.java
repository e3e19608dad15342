/*
 * SaveRepository for classic games. Its own preferences file name keeps this save apart from the
 * challenge save, even though both use the same key.
 */
package com.brivatix.chess.chessgame.game.save;

import android.content.Context;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.game.serialization.Serializer;

public class ClassicSaveRepository extends SaveRepository {
    public ClassicSaveRepository(Context context, Serializer<SavedGame> serializer, AnalyticsLogger logger) {
        super(context, serializer, logger);
    }

    @Override
    String getPrefsName() {
        return "classic_game_save_repository";
    }
}
