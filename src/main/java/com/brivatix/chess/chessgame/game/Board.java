/*
 * Grid contract for reading, placing, clearing and removing entities, either by coordinates or by
 * the entity itself.
 */
package com.brivatix.chess.chessgame.game;

import com.brivatix.chess.chessgame.game.entity.Entity;

public interface Board {

    int size();

    Square squareAt(int x, int y);

    Square findSquare(Entity piece);

    Entity pieceAt(int x, int y);

    void place(Entity piece, int x, int y);

    void clear(int x, int y);

    void remove(Entity entity);
}
