/*
 * Screen that lists the challenges of one pack, whose id and name come from the arguments set in
 * newInstance. In onActivityCreated a registry component builds the presenter, adapter and layout
 * manager, clicks are routed to the presenter, and the pack is requested; the presenter answers
 * through onItemsLoaded, which fills the adapter. The same request repeats whenever the fragment
 * is shown again, and onDestroyView clears the click listener and releases the component. The
 * toolbar title is the pack name.
 */
package com.brivatix.chess.chessgame.game.challenge.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivatix.chess.chessgame.GameToolbarHost;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.game.challengepacks.model.Challenge;
import com.brivatix.chess.chessgame.game.challenge.presenter.ChallengeCallbacks;
import com.brivatix.chess.chessgame.game.challenge.presenter.ChallengeItemClickListener;
import com.brivatix.chess.chessgame.presenter.PresenterRegistry;

import java.util.List;

/**
 * Fragment listing the challenges of the selected challenge pack.
 */
public class ChallengeListFragment extends Fragment implements GameToolbarHost, ChallengeCallbacks.ChallengePacksCallback {

    /**
     * Argument keys: both are written in newInstance and read back later, so each write and read
     * must use the same key.
     */
    private static final String KEY_CHALLENGE_PACK_ID = "keyChallengePackId";
    private static final String KEY_CHALLENGE_PACK_NAME = "keyChallengePackNameResId";

    private RecyclerView recyclerView;
    private ChallengeAdapter adapter;
    private ChallengeCallbacks.ChallengeItemCallbacks callbacks;

    /**
     * Holds the challenge list component from its init in onActivityCreated until its release in
     * onDestroyView.
     */
    private final PresenterRegistry injector = new PresenterRegistry();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setupRecyclerView(rootView);
    }

    private void setupRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.item_list);
        // Top padding with setClipToPadding(false) lets the list scroll under the padding while
        // the first item still starts below it.
        final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.challenge_pack_top_padding);
        recyclerView.setPadding(0, dimensionPixelSize, 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Activity is null");
        }

        // Must run before the getChallengeListComponent calls below, which read the component it
        // creates; this fragment is passed in as the receiver of loaded items.
        injector.initChallengeListComponent(activity, this);
        callbacks = injector.getChallengeListComponent().createPresenter();
        adapter = injector.getChallengeListComponent().createCellAdapter();
        recyclerView.setLayoutManager(injector.getChallengeListComponent().createLayoutManager());
        // Forwards the tapped item's FEN, pack id and stable id to the presenter.
        adapter.setListener(new ChallengeItemClickListener() {
            @Override
            public void onItemClick(View view, Challenge challengeItem) {
                callbacks.onItemClicked(challengeItem.getFen(), challengeItem.getPackId(), challengeItem.getStableId());
            }
        });
        recyclerView.setAdapter(adapter);
        // Requested last, so that onItemsLoaded finds the adapter already attached to the list.
        loadChallengePack();
    }

    private void loadChallengePack() {
        callbacks.onPackSelected(getArguments().getLong(KEY_CHALLENGE_PACK_ID));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shown again after a game: reload, so new stars and unlocks show.
        if (!hidden) loadChallengePack();
    }

    @Override
    public void onItemsLoaded(List<Challenge> items) {
        adapter.setItems(items);
    }

    @Override
    public void onDestroyView() {
        // Given null, the adapter falls back to its no-op listener, so taps after the view is gone
        // reach no presenter.
        adapter.setListener(null);
        injector.releaseChallengeListComponent();
        super.onDestroyView();
    }

    public static ChallengeListFragment newInstance(long challengePackId, String packName) {
        final Bundle arguments = new Bundle();
        arguments.putLong(KEY_CHALLENGE_PACK_ID, challengePackId);
        arguments.putString(KEY_CHALLENGE_PACK_NAME, packName);
        final ChallengeListFragment fragment = new ChallengeListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getToolbarTitle() {
        final Bundle arguments = getArguments();
        // Falls back to an empty title when there are no arguments or no name is stored.
        if (arguments == null) {
            return "";
        } else {
            return arguments.getString(KEY_CHALLENGE_PACK_NAME, "");
        }
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarColor() {
        return R.color.brown_dark;
    }
}
