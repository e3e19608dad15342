/*
 * Presenter for the category screen: onLoadCategories pulls every category from the repository and
 * pushes it straight to the view callback, and onPackChosen forwards the pack id and name to the
 * navigator.
 */
package com.brivatix.chess.chessgame.game.challenge.category;

import com.brivatix.chess.chessgame.common.Navigator;

public class CategoryPresenter implements ChallengeSelectionContract.ChallengeSelectionCallbacks {

    private final ChallengeSelectionContract.CategoryListCallback view;
    private final CategoryRepository categoryRepository;
    private final Navigator navigator;

    public CategoryPresenter(ChallengeSelectionContract.CategoryListCallback categoryListCallback, CategoryRepository repository,
                             Navigator navigator) {
        this.categoryRepository = repository;
        this.navigator = navigator;
        this.view = categoryListCallback;

    }

    @Override
    public void onLoadCategories() {
        // Synchronous: the view receives the list before this method returns.
        view.onCategoriesLoaded(categoryRepository.getCategories());
    }

    @Override
    public void onPackChosen(long packId, String packName) {
        navigator.showChallengePack(packId, packName);
    }
}
