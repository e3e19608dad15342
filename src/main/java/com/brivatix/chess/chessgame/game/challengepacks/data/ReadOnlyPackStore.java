/*
 * Reads serialized packs by id from a ConfigSource and ignores saves, so it can act as an
 * unwritable default copy of the pack data.
 */
package com.brivatix.chess.chessgame.game.challengepacks.data;

import com.brivatix.chess.chessgame.common.config.ConfigSource;

public class ReadOnlyPackStore implements PackStringStore {

    private final ConfigSource source;

    public ReadOnlyPackStore(ConfigSource source) {
        this.source = source;
    }

    @Override
    public String load(long id) {
        return source.getChallengePack(id);
    }

    @Override
    public void save(long id, String packString) {
        // This is read-only store
    }
}
