/*
 * Computer-controlled player with a fixed level that opts out of pending moves: getPendingMove
 * always returns a new InvalidMove, and setPendingMove discards its argument.
 */
package com.brivatix.chess.chessgame.game.player;

import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.move.InvalidMove;
import com.brivatix.chess.chessgame.game.move.action.Action;

/**
 * The chess-playing gameEngine in computer vs player mode.
 *
 */
public class ComPlayer extends BasePlayer {

    private final int level;

    ComPlayer(final Side side, final Action state, final int level) {
        super(side, state);
        this.level = level;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public ChessMove getPendingMove() {
        return new InvalidMove();
    }

    @Override
    public void setPendingMove(ChessMove move) {
        // do nothing
    }

    @Override
    public boolean isHuman() {
        return false;
    }

}
