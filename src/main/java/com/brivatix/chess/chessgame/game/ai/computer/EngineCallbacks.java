package com.brivatix.chess.chessgame.game.ai.computer;

import com.brivatix.chess.chessgame.game.Game;

public interface EngineCallbacks {

    void onStart();

    /**
     * JavaEngine names these limit and depth and forwards them in this order.
     */
    void search(Game game, int depth, long timeMillis, SearchListener listener);

    void onStop();

    void takeBack();
}
