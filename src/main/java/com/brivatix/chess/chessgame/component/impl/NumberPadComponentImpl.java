/*
 * Builds the challenge list screen for one pack: a two-column grid layout, a presenter and a cell
 * adapter. The presenter combines the fragment, a ChallengeListProvider over the app's pack
 * repository and the main component's navigator.
 */
package com.brivatix.chess.chessgame.component.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.component.NumberPadComponent;
import com.brivatix.chess.chessgame.game.challenge.presenter.ChallengeListProvider;
import com.brivatix.chess.chessgame.game.challenge.presenter.ChallengePackPresenter;
import com.brivatix.chess.chessgame.game.challenge.presenter.ChallengeCallbacks.ChallengeItemCallbacks;
import com.brivatix.chess.chessgame.game.challenge.list.ChallengeAdapter;
import com.brivatix.chess.chessgame.game.challenge.list.ChallengeListFragment;

public class NumberPadComponentImpl implements NumberPadComponent {

    private final ChallengeListFragment fragment;
    private final MainComponent mainComponent;
    private final AppComponent appComponent;

    public NumberPadComponentImpl(ChallengeListFragment fragment, MainComponent mainComponent, AppComponent appComponent) {
        this.fragment = fragment;
        this.mainComponent = mainComponent;
        this.appComponent = appComponent;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A span count of 2 places two cells in each row, with the main component's activity as
        // context.
        return new GridLayoutManager(mainComponent.getActivity(), 2);
    }

    @Override
    public ChallengeItemCallbacks createPresenter() {
        // Each call makes a new presenter and provider, while the pack repository and the
        // navigator are shared cached instances.
        return new ChallengePackPresenter(fragment, new ChallengeListProvider(appComponent.getChallengePackRepository()), mainComponent.getNavigator());
    }

    @Override
    public ChallengeAdapter createCellAdapter() {
        return new ChallengeAdapter();
    }
}
