/*
 * Shows one row per challenge category, binding each row with its title, the shared pack click
 * listener and the category id; the id makes the row's holder request that category's packs.
 */
package com.brivatix.chess.chessgame.game.challengepacks.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.adapter.StableIdListAdapter;
import com.brivatix.chess.chessgame.game.challenge.ChallengeCategory;
import com.brivatix.chess.chessgame.game.challenge.category.CategoryClickListener;

public class PackCategoryAdapter extends StableIdListAdapter<ChallengeCategory, PackCategoryViewHolder> {

    /**
     * Holds NONE instead of null, so binding never passes a null listener to a row.
     */
    private CategoryClickListener category = CategoryClickListener.NONE;

    @Override
    public PackCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.challenge_pack_category_item, parent, false);
        return new PackCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackCategoryViewHolder holder, int position) {
        ChallengeCategory category = getItem(position);
        holder.setCategory(this.category);
        holder.setTitle(category.stringResId);
        holder.setCategoryId(category.getStableId());
    }

    void setCategory(CategoryClickListener category) {
        // A null listener, as passed from onDestroyView, becomes NONE.
        this.category = category == null
                ? CategoryClickListener.NONE : category;
    }
}
