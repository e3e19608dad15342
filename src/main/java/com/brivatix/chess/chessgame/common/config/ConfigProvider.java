/*
 * Supplies a map of default configuration values keyed by string name.
 */
package com.brivatix.chess.chessgame.common.config;

import java.util.Map;

public interface ConfigProvider {
    public Map<String, Object> getDefaults();
}
