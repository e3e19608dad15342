/*
 * Builds the category list objects for a PackListFragment: an adapter, selection callbacks and a
 * vertical layout manager. It needs only the main component, for the activity context and the
 * shared navigator, and creates a new object on every call.
 */
package com.brivatix.chess.chessgame.component.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivatix.chess.chessgame.component.ListComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.game.challenge.category.CategoryPresenter;
import com.brivatix.chess.chessgame.game.challenge.category.CategoryRepository;
import com.brivatix.chess.chessgame.game.challenge.category.ChallengeSelectionContract.ChallengeSelectionCallbacks;
import com.brivatix.chess.chessgame.game.challengepacks.ui.PackCategoryAdapter;
import com.brivatix.chess.chessgame.game.challengepacks.ui.PackListFragment;

public class ListComponentImpl implements ListComponent {

    private final PackListFragment fragment;
    private final MainComponent mainComponent;

    public ListComponentImpl(PackListFragment fragment, MainComponent mainComponent) {
        this.fragment = fragment;
        this.mainComponent = mainComponent;
    }

    @Override
    public PackCategoryAdapter createCategoryAdapter() {
        return new PackCategoryAdapter();
    }

    @Override
    public ChallengeSelectionCallbacks createSelectionCallbacks() {
        // Each presenter gets its own CategoryRepository, built without arguments, while the
        // navigator is the main component's cached one.
        return new CategoryPresenter(fragment, new CategoryRepository(), mainComponent.getNavigator());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Vertical and not reversed, with the main component's activity as its context.
        return new LinearLayoutManager(mainComponent.getActivity(), LinearLayoutManager.VERTICAL, false);
    }
}
