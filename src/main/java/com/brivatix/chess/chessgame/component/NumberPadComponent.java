/*
 * Supplies a challenge list screen's layout manager, item callbacks and cell adapter.
 * NumberPadComponentImpl creates each one anew per call.
 */
package com.brivatix.chess.chessgame.component;

import android.support.v7.widget.RecyclerView;

import com.brivatix.chess.chessgame.game.challenge.presenter.ChallengeCallbacks.ChallengeItemCallbacks;
import com.brivatix.chess.chessgame.game.challenge.list.ChallengeAdapter;

public interface NumberPadComponent {

    RecyclerView.LayoutManager createLayoutManager();

    ChallengeItemCallbacks createPresenter();

    ChallengeAdapter createCellAdapter();
}
