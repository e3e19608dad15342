/*
 * UI callbacks that a HintState calls when it is applied to the view.
 */
package com.brivatix.chess.chessgame.common.hint;

public interface HintView
{
	void onHintReady();

	void onAdRequested();
}
