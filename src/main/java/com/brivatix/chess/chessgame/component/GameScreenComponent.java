/*
 * Creates the presenter for the challenge summary dialog.
 */
package com.brivatix.chess.chessgame.component;

import com.brivatix.chess.chessgame.game.summary.challenge.ChallengeSummaryContract.ChallengeSummaryPresenter;

public interface GameScreenComponent {

    ChallengeSummaryPresenter createScreen();
}
