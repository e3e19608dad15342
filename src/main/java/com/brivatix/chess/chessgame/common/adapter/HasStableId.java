/*
 * Supplies the long identifier that StableIdListAdapter uses for item identity.
 */
package com.brivatix.chess.chessgame.common.adapter;

public interface HasStableId {
    long getStableId();
}
