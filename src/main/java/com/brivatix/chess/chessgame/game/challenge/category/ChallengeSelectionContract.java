/*
 * Contract for the category screen: the view side receives loaded categories, while the presenter
 * side handles load requests and a chosen pack's id and name.
 */
package com.brivatix.chess.chessgame.game.challenge.category;

import java.util.List;

import com.brivatix.chess.chessgame.game.challenge.ChallengeCategory;

public interface ChallengeSelectionContract {

    interface CategoryListCallback {

        void onCategoriesLoaded(List<ChallengeCategory> categories);
    }

    interface ChallengeSelectionCallbacks {

        void onLoadCategories();

        void onPackChosen(long packId, String packName);
    }
}
