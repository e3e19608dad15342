/*
 * Contract for a rule whose apply reports success as a boolean, plus a fallback action; ALWAYS
 * returns true and its fallback does nothing.
 */
package com.brivatix.chess.chessgame.common.rules;

import com.brivatix.chess.chessgame.game.GameScreen.GameScreenListener;

public interface Rule {

	boolean apply(GameScreenListener listener);

	public void applyFallback(GameScreenListener listener);

	Rule ALWAYS = new Rule() {

		@Override
		public boolean apply(final GameScreenListener listener) {
			return true;
		}

		@Override
		public void applyFallback(final GameScreenListener listener) {
		}

	};

}
