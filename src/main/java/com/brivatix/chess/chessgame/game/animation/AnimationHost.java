/*
 * Declares the two calls between an animator of piece moves and its host: starting the move
 * animations, and hearing that they finished.
 */
package com.brivatix.chess.chessgame.game.animation;

import com.brivatix.chess.chessgame.game.move.ChessMove;

/**
 * Host of the piece animations.
 */
public interface AnimationHost {

    void animatePieces(boolean reverse, ChessMove... moves);

    void onAnimationsFinished();
}
