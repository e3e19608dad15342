/*
 * Represents one piece as an unchanging side and integer type code, plus a mutable x/y drawing
 * position that starts at zero. The @Keep position accessors are kept by the code shrinker, so
 * they stay reachable by name.
 */
package com.brivatix.chess.chessgame.game.entity;

import android.support.annotation.Keep;

import com.brivatix.chess.chessgame.game.player.Side;

public class Entity {

    private float positionX = 0.0f;

    private float positionY = 0.0f;

    private final Side side;

    private final int type;

    public Entity(final Side s, final int t) {
        super();
        side = s;
        type = t;
    }

    public int getType() {
        return type;
    }

    /**
     * Compares by identity, which is exact for enum constants.
     */
    public boolean isSide(final Side s) {
        return side == s;
    }

    public Side getSide() {
        return side;
    }

    @Keep
    public void setPositionX(final float x) {
        positionX = x;
    }

    @Keep
    public float getPositionX() {
        return positionX;
    }

    @Keep
    public void setPositionY(final float y) {
        positionY = y;
    }

    @Keep
    public float getPositionY() {
        return positionY;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Type 0 is outside the codes 1 to 6 that the parsers in this document assign, so this makes a
     * placeholder white entity.
     */
    public static Entity createWhiteEmpty() {
        return new Entity(Side.WHITE, 0);
    }

    public String getName() {
        return "";
    }

}
