/*
 * Lists the packs of one category, binding each pack's title from ChallengePackEnum, its score
 * progress and its unlock state, and reports clicks to the category listener.
 */
package com.brivatix.chess.chessgame.game.challengepacks.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.adapter.StableIdListAdapter;
import com.brivatix.chess.chessgame.game.challenge.ChallengePackEnum;
import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;
import com.brivatix.chess.chessgame.game.challenge.category.CategoryClickListener;

public class PackListAdapter extends StableIdListAdapter<ChallengePack, PackItemViewHolder> {

    private CategoryClickListener category = CategoryClickListener.NONE;

    void setCategory(CategoryClickListener category) {
        this.category = category == null
                ? CategoryClickListener.NONE : category;
    }

    @Override
    public PackItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.challenge_pack_list_item, parent, false);
        final PackItemViewHolder holder = new PackItemViewHolder(view);
        // The position is read when the click happens, so the listener, made once per holder,
        // stays correct after the holder is rebound to another pack; the category field is also
        // read at that time, so a later setCategory reaches existing rows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category.onPackClick(v, getItem(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PackItemViewHolder holder, int position) {
        ChallengePack pack = getItem(position);
        holder.setTitle(ChallengePackEnum.fromId(pack.getStableId()).getStringResId());
        // A pack of five challenges scored 3, 1, 0, 0, 0 shows 4 of 15.
        holder.setProgress(pack.getTotalScore(), pack.getMaxScore());
        holder.setAvailable(pack.isUnlocked());
    }
}
