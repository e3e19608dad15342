package com.brivatix.chess.chessgame.game.ai.computer;

import com.brivatix.chess.chessgame.game.Game;

public interface EngineCallbacks {

    void onStart();

    /**
     * JavaEngine forwards level and timeMillis in this order.
     */
    void search(Game game, int level, long timeMillis, SearchListener listener);

    void onStop();

    void takeBack();
}
