/*
 * Two-way conversion between an entity of type T and its string form.
 */
package com.brivatix.chess.chessgame.game.serialization;

public interface Serializer <T> {
    String serialize(T entity);
    T deserialize(String json);
}
