/*
 * Shows the game state as the activity toolbar subtitle: game over, the human's turn, or the
 * computer player's level.
 */
package com.brivatix.chess.chessgame.common;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.main.MainActivity;

public class ActivitySubtitleController implements SubtitleController {

    private final MainActivity activity;

    public ActivitySubtitleController(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateSubtitle(Player activePlayer, boolean isGameOver) {
        // Game over is checked first, so it wins even when activePlayer is human.
        if(isGameOver) {
            activity.getToolbar().setSubtitle(R.string.game_over);
        } else if(activePlayer.isHuman()) {
            activity.getToolbar().setSubtitle(R.string.your_turn);
        } else {
            // The level string resource is formatted with the player's level as its argument.
            activity.getToolbar().setSubtitle(activity.getString(R.string.level, activePlayer.getLevel()));
        }
    }

    @Override
    public void clearSubtitle() {
        activity.getToolbar().setSubtitle("");
    }
}
