/*
 * Shows one pack's title, its score progress, and whether it is locked or unlocked.
 */
package com.brivatix.chess.chessgame.game.challengepacks.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.brivatix.chess.chessgame.R;

public class PackItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView progressView;
    private final ViewAnimator animator;

    PackItemViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.challenge_pack_title);
        progressView = itemView.findViewById(R.id.challengeProgressView);
        animator = itemView.findViewById(R.id.progressViewAnimator);
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    void setProgress(int score, int maxScore) {
        // Fills the challenge_pack_progress string with the score and the maximum, for example 4
        // and 15.
        progressView.setText(itemView.getContext()
                .getString(R.string.challenge_pack_progress, score, maxScore));
    }

    void setAvailable(boolean isUnlocked) {
        // A disabled item view ignores clicks, so locked packs cannot be opened; animator child 1
        // shows for unlocked packs and child 0 for locked ones.
        itemView.setEnabled(isUnlocked);
        animator.setDisplayedChild(isUnlocked ? 1 : 0);
    }
}
