package com.brivatix.chess.chessgame.common.d;

/**
 * Models with equal ids are treated as the same item by StableIdListAdapter.
 */
public interface HasStableId {
    long getStableId();
}
