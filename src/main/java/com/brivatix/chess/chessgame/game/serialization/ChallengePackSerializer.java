/*
 * Converts a challenge pack and its challenges to and from JSON. fromJson rebuilds each Challenge
 * from the "challenges" array and then the pack itself, filling defaults for optional keys; toJson
 * writes every key that fromJson reads. The untyped serialize and deserialize route to these two
 * methods, and serialize throws ClassCastException for anything but a ChallengePack.
 */
package com.brivatix.chess.chessgame.game.serialization;

import com.brivatix.chess.chessgame.game.challengepacks.model.Challenge;
import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;
import com.brivatix.chess.chessgame.game.player.Side;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengePackSerializer implements Serializer {

    @Override
    public String serialize(Object entity) {
        return toJson((ChallengePack) entity);
    }

    @Override
    public Object deserialize(String json) {
        return fromJson(json);
    }

    public ChallengePack fromJson(String json) {
        List<Challenge> challenges = new ArrayList<>();
        try {
            JSONObject jsonPack = new JSONObject(json);
            JSONArray jsonChallenges = jsonPack.getJSONArray("challenges");
            for (int i = 0; i < jsonChallenges.length(); i++) {
                JSONObject c = jsonChallenges.getJSONObject(i);
                // id, pack_id, fen, stars and unlock are required, and one missing key fails the
                // whole parse; player_color defaults to WHITE, level to 1 and solution_move_count
                // to 4.
                challenges.add(new Challenge(
                        c.getLong("id"),
                        c.getLong("pack_id"),
                        c.getString("fen"),
                        c.getInt("stars"),
                        c.getBoolean("unlock"),
                        c.has("player_color") ? Side.fromCode(c.getString("player_color")) : Side.WHITE,
                        c.has("level") ? c.getInt("level") : 1,
                        c.has("solution_move_count") ? c.getInt("solution_move_count") : 4
                ));
            }
            return new ChallengePack(
                    jsonPack.getLong("pack_id"),
                    jsonPack.has("category_id") ? jsonPack.getLong("category_id") : -1L,
                    challenges,
                    jsonPack.getBoolean("completed"),
                    jsonPack.has("unlock") ? jsonPack.getBoolean("unlock") : true
            );
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed or incomplete JSON ends as an unchecked IllegalArgumentException carrying
            // the input text, so callers need not handle JSONException.
            throw new IllegalArgumentException("Cannot parse " + json + ", JsonException = " + e);
        }
    }

    public String toJson(ChallengePack entity) {
        JSONObject result = new JSONObject();
        JSONArray jsonChallenges = new JSONArray();
        try {
            for (Challenge c : entity.getChallenges()) {
                JSONObject jsonChallenge = new JSONObject();
                jsonChallenge.put("id", c.getStableId());
                jsonChallenge.put("pack_id", c.getPackId());
                jsonChallenge.put("fen", c.getFen());
                // The challenge's score is stored under "stars", the key fromJson reads back into
                // the same constructor slot.
                jsonChallenge.put("stars", c.getScore());
                jsonChallenge.put("unlock", c.isUnlocked());
                jsonChallenge.put("player_color", c.getPlayerSide().code);
                jsonChallenge.put("level", c.getLevel());
                jsonChallenge.put("solution_move_count", c.getSolutionMoveCount());
                jsonChallenges.put(jsonChallenge);
            }
            result.put("pack_id", entity.getStableId());
            result.put("category_id", entity.getCategoryId());
            result.put("challenges", jsonChallenges);
            result.put("completed", entity.isCompleted());
            result.put("unlock", entity.isUnlocked());
        } catch (JSONException e) {
            // A JSONException here is only logged, so the method still returns whatever keys were
            // put before the failure.
            e.printStackTrace();
        }

        return result.toString();
    }
}
