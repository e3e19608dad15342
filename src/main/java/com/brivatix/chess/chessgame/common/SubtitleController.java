/*
 * Sets or clears the screen subtitle from the active player and the game-over state.
 */
package com.brivatix.chess.chessgame.common;

import com.brivatix.chess.chessgame.game.player.Player;

public interface SubtitleController {

    void updateSubtitle(Player activePlayer, boolean isGameOver);

    void clearSubtitle();
}
