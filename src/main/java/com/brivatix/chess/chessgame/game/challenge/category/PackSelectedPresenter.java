/*
 * Presenter for the pack list: a selected category id is looked up through the data source, and
 * the resulting packs are pushed to the list callback in the same call.
 */
package com.brivatix.chess.chessgame.game.challenge.category;

public class PackSelectedPresenter implements ChallengeListContract.PackSelectedCallback {

    private final ChallengeDataSource source;
    private final ChallengeListContract.PackListCallback listCallback;

    public PackSelectedPresenter(ChallengeListContract.PackListCallback listCallback, ChallengeDataSource source) {
        this.listCallback = listCallback;
        this.source = source;
    }

    @Override
    public void onCategorySelected(long categoryId) {
        listCallback.onPacksLoaded(source.getPacks(categoryId));
    }
}
