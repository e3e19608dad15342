package com.brivatix.chess.chessgame.common.executor;

/**
 * The game's sound player. start and stop bracket the activity's life, release stops the sound
 * that is playing, and each play call plays the sound of one board event.
 */
public interface Executor {

    void start();

    void stop();

    void release();

    void playMove();

    void playCapture();

    void playCheck();

    void playCastling();

    void playPromotion();

    void playError();

    void playWin();
}
