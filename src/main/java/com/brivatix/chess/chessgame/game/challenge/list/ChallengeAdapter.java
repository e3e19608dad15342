/*
 * RecyclerView adapter for challenge cells: it inflates each cell, wires a click that forwards the
 * tapped Challenge to a swappable listener, and binds the preview position, lock state, stars and
 * play button from each item. Items are held by the base StableIdListAdapter and read through
 * getItem.
 */
package com.brivatix.chess.chessgame.game.challenge.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.adapter.StableIdListAdapter;
import com.brivatix.chess.chessgame.game.challengepacks.model.Challenge;
import com.brivatix.chess.chessgame.game.challenge.presenter.ChallengeItemClickListener;

public class ChallengeAdapter extends StableIdListAdapter {

    /**
     * Starts as the no-op NONE, so clicks before setListener, or after it is cleared with null, do
     * nothing.
     */
    private ChallengeItemClickListener listener = ChallengeItemClickListener.NONE;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChallengeItem((ChallengeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return createItemViewHolder(parent, itemType);
    }

    void setListener(ChallengeItemClickListener listener) {
        this.listener = listener == null ? ChallengeItemClickListener.NONE : listener;
    }

    public ChallengeViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_item, parent, false);
        final ChallengeViewHolder holder = new ChallengeViewHolder(view);
        // The click reads the holder's adapter position at tap time, not the position it was bound
        // at, so the current item is sent even after the list shifts. The listener field is also
        // read at tap time, so a later setListener takes effect on cells already created.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, (Challenge) getItem(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    public void bindChallengeItem(ChallengeViewHolder holder, int position) {
        final Challenge challengeItem = (Challenge) getItem(position);
        holder.setPreviewState(challengeItem.getFen());
        holder.setUnlocked(challengeItem.isUnlocked());
        holder.setStars(challengeItem.getScore());
        // Play shows only for unlocked items with a score of 0.
        holder.setPlayEnabled(challengeItem.getScore() == 0 && challengeItem.isUnlocked());
    }
}
