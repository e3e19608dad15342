/*
 * Stores a LevelStats as a JSON object holding only its star count, and reads it back.
 */
package com.brivatix.chess.chessgame.game.serialization;

import com.brivatix.chess.chessgame.game.stats.LevelStats;

import org.json.JSONException;
import org.json.JSONObject;

public class StarProgressSerializer implements Serializer {

    @Override
    public String serialize(Object entity) {
        return toJson((LevelStats) entity);
    }

    @Override
    public Object deserialize(String json) {
        return fromJson(json);
    }

    public String toJson(LevelStats entity) {
        JSONObject result = new JSONObject();
        try {
            result.put("stars", entity.getStars());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    public LevelStats fromJson(String json) {
        // An empty string yields a default LevelStats instead of a parse error.
        if (json.isEmpty()) {
            return new LevelStats();
        }
        try {
            JSONObject jsonPack = new JSONObject(json);
            // A valid object without "stars" gives 0 stars; malformed text throws
            // IllegalArgumentException.
            return new LevelStats(jsonPack.has("stars") ? jsonPack.getInt("stars") : 0);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Cannot parse " + json + ", JsonException = " + e);
        }
    }

}
