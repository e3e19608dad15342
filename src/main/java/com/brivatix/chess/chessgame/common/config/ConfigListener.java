/*
 * Single-method callback receiving a ConfigSource, with a shared NO_OP instance whose callback
 * does nothing.
 */
package com.brivatix.chess.chessgame.common.config;

public interface ConfigListener {

    void onConfigFetched(ConfigSource source);

    ConfigListener NO_OP = new ConfigListener() {
        @Override
        public void onConfigFetched(ConfigSource source) {
        }
    };
}
