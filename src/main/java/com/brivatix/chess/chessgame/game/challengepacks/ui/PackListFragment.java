/*
 * Shows the challenge pack screen: a list of category rows, each holding its own pack list. Once
 * the activity exists, it builds the list component, takes the category adapter and the selection
 * presenter from it, wires pack clicks to the presenter and asks for categories, which come back
 * through onCategoriesLoaded. It also supplies the toolbar title, up navigation and color, and
 * tears down the listener and component when its view goes away.
 */
package com.brivatix.chess.chessgame.game.challengepacks.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivatix.chess.chessgame.GameToolbarHost;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.game.challenge.ChallengeCategory;
import com.brivatix.chess.chessgame.game.challenge.ChallengePackEnum;
import com.brivatix.chess.chessgame.game.challengepacks.model.ChallengePack;
import com.brivatix.chess.chessgame.game.challenge.category.CategoryClickListener;
import com.brivatix.chess.chessgame.game.challenge.category.ChallengeSelectionContract;
import com.brivatix.chess.chessgame.presenter.PresenterRegistry;

import java.util.List;

public class PackListFragment extends Fragment
        implements GameToolbarHost, ChallengeSelectionContract.CategoryListCallback {

    /**
     * Created with the fragment, set up only in onActivityCreated, and released in onDestroyView.
     */
    private final PresenterRegistry component = new PresenterRegistry();
    private RecyclerView recyclerView;
    private PackCategoryAdapter adapter;
    private ChallengeSelectionContract.ChallengeSelectionCallbacks presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.item_list);
        recyclerView.setHasFixedSize(true);
        int paddingVertical = getResources()
                .getDimensionPixelSize(R.dimen.challenge_pack_list_vertical_padding);
        recyclerView.setPadding(0, paddingVertical, 0, paddingVertical);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this fragment as the category list callback; the adapter and presenter below come
        // from the component this call builds, so it has to go first.
        component.initListComponent(getActivity(), this);
        adapter = component.getListComponent().createCategoryAdapter();
        presenter = component.getListComponent().createSelectionCallbacks();
        adapter.setCategory(new CategoryClickListener() {
            @Override
            public void onPackClick(View view, ChallengePack pack) {
                // Sends the pack id and its localized title, looked up through ChallengePackEnum,
                // to the presenter.
                presenter.onPackChosen(pack.getStableId(), getString(ChallengePackEnum.fromId(pack.getStableId()).getStringResId()));
            }
        });
        recyclerView.setLayoutManager(component.getListComponent().createLayoutManager());
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so onCategoriesLoaded has an adapter to fill.
        presenter.onLoadCategories();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shown again after a game: each rebound category row reloads its packs.
        if (!hidden) adapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoriesLoaded(List<ChallengeCategory> categories) {
        adapter.setItems(categories);
    }

    @Override
    public void onDestroyView() {
        // Clears the listener first, so rows still on screen fall back to NONE before the
        // component is released.
        adapter.setCategory(null);
        component.releaseListComponent();
        super.onDestroyView();
    }

    public static PackListFragment newInstance() {
        return new PackListFragment();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.challenge_pack_title);
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.brown_dark;
    }
}
