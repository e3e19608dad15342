/*
 * Single-method callback for a component that can be asked to refresh.
 */
package com.brivatix.chess.chessgame.common.hint;

public interface Refreshable
{
	void refresh();
}
