/*
 * Builds the pack list screen's objects: a vertical list layout, an adapter and the presenter that
 * handles pack selection. Each create method returns a new object on every call. Only the pack
 * repository, taken from the app component, is shared between calls.
 */
package com.brivatix.chess.chessgame.component.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.BoardComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.game.challenge.category.ChallengeDataSource;
import com.brivatix.chess.chessgame.game.challenge.category.ChallengeListContract.PackListCallback;
import com.brivatix.chess.chessgame.game.challenge.category.ChallengeListContract.PackSelectedCallback;
import com.brivatix.chess.chessgame.game.challenge.category.PackSelectedPresenter;
import com.brivatix.chess.chessgame.game.challengepacks.ui.PackListAdapter;

public class BoardComponentImpl implements BoardComponent {

    /**
     * Handed unchanged to every PackSelectedPresenter this component creates.
     */
    private final PackListCallback callback;
    private final MainComponent mainComponent;
    private final AppComponent appComponent;

    public BoardComponentImpl(PackListCallback callback, MainComponent mainComponent, AppComponent appComponent) {
        this.callback = callback;
        this.mainComponent = mainComponent;
        this.appComponent = appComponent;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Vertical and not reversed, with the main component's activity as its context.
        return new LinearLayoutManager(mainComponent.getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public PackListAdapter createPackListAdapter() {
        return new PackListAdapter();
    }

    @Override
    public PackSelectedCallback createPackSelectedCallback() {
        // A new ChallengeDataSource wraps the app-wide cached pack repository, so every presenter
        // made here reads the same pack data.
        return new PackSelectedPresenter(callback, new ChallengeDataSource(appComponent.getChallengePackRepository()));
    }
}
