/*
 * Receives a named event together with one string parameter.
 */
package com.brivatix.chess.chessgame.common.analytics;

public interface EventSink {
    void recordEvent(String eventName, String param);
}
