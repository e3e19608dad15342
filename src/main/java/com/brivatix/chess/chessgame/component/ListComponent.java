/*
 * Supplies the objects for a list of challenge pack categories: adapter, selection callbacks and
 * layout manager. ListComponentImpl builds new ones per call.
 */
package com.brivatix.chess.chessgame.component;

import android.support.v7.widget.RecyclerView;

import com.brivatix.chess.chessgame.game.challenge.category.ChallengeSelectionContract.ChallengeSelectionCallbacks;
import com.brivatix.chess.chessgame.game.challengepacks.ui.PackCategoryAdapter;

public interface ListComponent {

    PackCategoryAdapter createCategoryAdapter();

    ChallengeSelectionCallbacks createSelectionCallbacks();

    RecyclerView.LayoutManager createLayoutManager();
}
