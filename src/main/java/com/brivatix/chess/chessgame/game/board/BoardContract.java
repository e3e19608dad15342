/*
 * Declares three interfaces that connect the board screen. View draws the game and animates moves,
 * BoardTouchListener is the controller the view forwards gestures and lifecycle calls to, and
 * BoardEventListener receives game feedback from the controller. The controller expects
 * onAnimationEnd to be called after animateMoves with the same undo flag and moves.
 */
package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.game.BoardTheme;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Turn;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.player.Side;

/**
 * Contracts for the board MVP layers.
 */
public interface BoardContract {
    interface View {
        void setStyle(BoardTheme style);

        void setHighlightingPiecesEnabled(boolean enabled);

        void setTouchListener(BoardTouchListener listener);

        /**
         * The controller divides touch coordinates by this value to get a column and row index.
         */
        float getTileSize();

        void render(Game game);

        /**
         * True when the moves are taken back: the controller's onAnimationEnd then reverts them,
         * and with false it plays them.
         */
        void animateMoves(boolean undo, ChessMove... moves);

        void clearBoard();
    }

    interface BoardTouchListener {
        /**
         * Must be called before start or any game setup, because the controller renders through
         * this view.
         */
        void attach(View view);

        void start();

        void refreshView();

        void detach();

        void resume();

        void pause();

        void restartGame();

        void undo();

        void requestHint();

        void newGame();

        void restore();

        void changeMode();

        void startGame(Turn turnState);

        void onAnimationEnd(boolean undo, ChessMove... moves);

        void onTap(float x, float y);

        void onDrag(float x, float y);

        void onPress(float x, float y);

        /**
         * The position is the index the user picked in the promotion picker shown after
         * onPromotionRequired.
         */
        void choosePromotion(int position);
    }

    interface BoardEventListener {
        void onGoodMove();

        void onWrongMove();

        void onPromotionRequired(Side side);

        /**
         * Reports a regular game against the computer, with its level and undo count.
         */
        void onGameResult(int stars, int level, int undoCount, GameState state);

        /**
         * Reports a challenge level, with the played and the expected solution move counts.
         */
        void onLevelResult(int stars, int moveCount, int solutionMoveCount, GameState state);

        void shakeHint(int repeatCount);

        void onRestart();

        void onTurnChanged(Player player, boolean gameOver);

        void showMainMenu();

        void onMoveCountChanged(int moveCount);

        void onLost();

        void onSolutionMoveCountChanged(int solutionMoveCount);

        void onThinkingStarted();

        void onThinkingFinished();

        void onWin();

        void onCheck();

        void onPromotion();

        void onCapture();

        void onEnPassant();

        void onAnimationDone();

        void stopHintShake();
    }
}
