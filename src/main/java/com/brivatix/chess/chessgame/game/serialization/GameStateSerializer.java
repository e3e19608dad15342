/*
 * Converts a SavedGame to and from a flat JSON object, mapping each getter to one key and each key
 * back to a constructor argument in the same order. The side is stored through its code and
 * restored with Side.fromCode.
 */
package com.brivatix.chess.chessgame.game.serialization;

import com.brivatix.chess.chessgame.game.player.Side;
import com.brivatix.chess.chessgame.game.save.SavedGame;

import org.json.JSONException;
import org.json.JSONObject;

public class GameStateSerializer implements Serializer {

    @Override
    public String serialize(Object entity) {
        return toJson((SavedGame) entity);
    }

    @Override
    public Object deserialize(String json) {
        return fromJson(json);
    }

    public SavedGame fromJson(String json) {
        try {
            JSONObject jsonGame = new JSONObject(json);
            return new SavedGame(
                    jsonGame.getString("initial_fen"),
                    jsonGame.getString("len"),
                    jsonGame.getString("fen"),
                    jsonGame.getInt("computer_level"),
                    Side.fromCode(jsonGame.getString("player_color")),
                    jsonGame.has("game_time") ? jsonGame.getLong("game_time") : 0,
                    jsonGame.has("undo_count") ? jsonGame.getInt("undo_count") : 0,
                    jsonGame.has("hint_count") ? jsonGame.getInt("hint_count") : 0
            );
        } catch (JSONException e) {
            // Any parse failure becomes an IllegalArgumentException that includes the input text.
            throw new IllegalArgumentException("Cannot parse " + json + ", JsonException = " + e);
        }
    }

    public String toJson(SavedGame entity) {
        JSONObject result = new JSONObject();
        try {
            result.put("initial_fen", entity.getStartFen());
            result.put("len", entity.getMoves());
            result.put("fen", entity.getFen());
            result.put("computer_level", entity.getDifficulty());
            result.put("player_color", entity.getSide().code);
            result.put("game_time", entity.getTime());
            result.put("undo_count", entity.getUndoCount());
            result.put("hint_count", entity.getHintCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

}
