/*
 * SaveRepository for challenge games. Its own SharedPreferences file keeps this save apart from
 * the classic save, even though both use the same key.
 */
package com.brivatix.chess.chessgame.game.save;

import android.content.Context;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.game.serialization.Serializer;

public class ChallengeSaveRepository extends SaveRepository {
    public ChallengeSaveRepository(Context context, Serializer<SavedGame> serializer, AnalyticsLogger logger) {
        super(context, serializer, logger);
    }

    @Override
    String getPrefsName() {
        return "challenge_game_save_repository";
    }
}
