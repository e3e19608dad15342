/*
 * Discards every event passed to it, doing nothing.
 */
package com.brivatix.chess.chessgame.common.analytics;

public class NoOpEventSink implements EventSink {
    
    @Override
    public void recordEvent(String eventName, String param) {}
}
