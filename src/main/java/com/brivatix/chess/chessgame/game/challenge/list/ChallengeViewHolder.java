/*
 * Holds one challenge cell's views, looked up once by id in the constructor, and exposes the
 * setters the adapter calls while binding: preview board from a FEN, lock overlay, star count and
 * play button visibility.
 */
package com.brivatix.chess.chessgame.game.challenge.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.ui.StarsView;
import com.brivatix.chess.chessgame.game.board.view.BoardView;

class ChallengeViewHolder extends RecyclerView.ViewHolder {

    private View playButton;
    private View lockedOverlay;
    private StarsView starsView;
    private BoardView previewBoard;

    ChallengeViewHolder(View itemView) {
        super(itemView);
        this.lockedOverlay = itemView.findViewById(R.id.locked_overlay);
        this.previewBoard = itemView.findViewById(R.id.preview_board_view);
        this.playButton = itemView.findViewById(R.id.playButton);
        this.starsView = itemView.findViewById(R.id.starsView);
    }

    void setUnlocked(boolean isUnlocked) {
        // The overlay shows on a locked challenge and hides on an unlocked one.
        lockedOverlay.setVisibility(isUnlocked ? View.GONE : View.VISIBLE);
    }

    void setStars(int stars) {
        starsView.setStarCount(stars);
    }

    void setPlayEnabled(boolean isEnabled) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        playButton.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    void setPreviewState(String fen) {
        // Set on every bind, so a recycled cell shows the position of the item now bound to it.
        previewBoard.setFen(fen);
    }
}
