/*
 * Presenter for the challenge list: a selected pack id is turned into its challenges and handed to
 * the view in the same call, and a clicked item's FEN, pack id and item number go to the navigator
 * to open the game.
 */
package com.brivatix.chess.chessgame.game.challenge.presenter;

import com.brivatix.chess.chessgame.common.Navigator;

public class ChallengePackPresenter implements ChallengeCallbacks.ChallengeItemCallbacks {

    private final ChallengeCallbacks.ChallengePacksCallback view;
    private final ChallengeListProvider listProvider;
    private final Navigator navigator;

    public ChallengePackPresenter(ChallengeCallbacks.ChallengePacksCallback callback, ChallengeListProvider challengeListProvider, Navigator navigator) {
        this.view = callback;
        this.listProvider = challengeListProvider;
        this.navigator = navigator;
    }

    @Override
    public void onPackSelected(long packId) {
        view.onItemsLoaded(listProvider.getChallengeItems(packId));
    }

    @Override
    public void onItemClicked(String fen, long packId, long itemNumber) {
        navigator.showChallengeGame(fen, packId, itemNumber);
    }
}
