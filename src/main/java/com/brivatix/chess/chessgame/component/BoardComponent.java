/*
 * Supplies the pack list screen's layout manager, adapter and pack-selection callback.
 * BoardComponentImpl creates a new object on each call.
 */
package com.brivatix.chess.chessgame.component;

import android.support.v7.widget.RecyclerView;

import com.brivatix.chess.chessgame.game.challenge.category.ChallengeListContract.PackSelectedCallback;
import com.brivatix.chess.chessgame.game.challengepacks.ui.PackListAdapter;

public interface BoardComponent {

    RecyclerView.LayoutManager createLayoutManager();

    PackListAdapter createPackListAdapter();

    PackSelectedCallback createPackSelectedCallback();
}
