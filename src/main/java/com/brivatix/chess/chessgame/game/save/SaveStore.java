/*
 * Persists and restores a single SavedGame: save it, load it, check whether one exists, or clear
 * it.
 */
package com.brivatix.chess.chessgame.game.save;

public interface SaveStore {
    void save(SavedGame savedGame);

    SavedGame load();

    boolean hasSave();

    void clear();
}
