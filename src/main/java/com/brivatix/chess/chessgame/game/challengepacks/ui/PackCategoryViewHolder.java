/*
 * Acts as one category row: a title plus a nested list of that category's packs. The holder sets
 * up its own presenter registry, from which it gets the pack adapter, the category selection
 * callback and the layout manager, and it receives pack lists through onPacksLoaded.
 */
package com.brivatix.chess.chessgame.game.challengepacks.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;
import com.brivatix.chess.chessgame.game.challenge.category.CategoryClickListener;
import com.brivatix.chess.chessgame.game.challenge.category.ChallengeListContract;
import com.brivatix.chess.chessgame.presenter.PresenterRegistry;

import java.util.List;

public class PackCategoryViewHolder extends RecyclerView.ViewHolder
        implements ChallengeListContract.PackListCallback {

    private final PresenterRegistry presenterRegistry = new PresenterRegistry();
    private final PackListAdapter packAdapter;
    private final ChallengeListContract.PackSelectedCallback selector;
    private final TextView titleView;

    PackCategoryViewHolder(View itemView) {
        super(itemView);
        // Runs before the getBoardPresenter calls below, which read the presenter this call sets
        // up with this holder as its callback.
        presenterRegistry.initBoardPresenter(this);
        packAdapter = presenterRegistry.getBoardPresenter().createPackListAdapter();
        selector = presenterRegistry.getBoardPresenter().createPackSelectedCallback();
        titleView = itemView.findViewById(R.id.categoryTitleView);
        RecyclerView packList = itemView.findViewById(R.id.itemList);
        packList.setLayoutManager(presenterRegistry
                .getBoardPresenter().createLayoutManager());
        packList.setHasFixedSize(true);
        packList.setAdapter(packAdapter);
    }

    @Override
    public void onPacksLoaded(List<ChallengePack> packs) {
        packAdapter.setItems(packs);
    }

    void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    void setCategoryId(long categoryId) {
        // Rather than storing the id, this forwards it to the selection callback on every bind, so
        // rebinding a row asks for its packs again.
        selector.onCategorySelected(categoryId);
    }

    void setCategory(CategoryClickListener category) {
        packAdapter.setCategory(category);
    }
}
