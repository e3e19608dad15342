/*
 * Loads and saves a serialized pack string keyed by pack id.
 */
package com.brivatix.chess.chessgame.game.challengepacks.data;

public interface PackStringStore {
    String load(long id);

    void save(long id, String packString);
}
