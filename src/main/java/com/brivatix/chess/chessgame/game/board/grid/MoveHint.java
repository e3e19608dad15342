/*
 * Lists four move-hint states; the enum carries no fields or methods.
 */
package com.brivatix.chess.chessgame.game.board.grid;

public enum MoveHint {
	IDLE,
	GOOD,
	WRONG,
	NOT_AVAILABLE
}
