/*
 * Turns board gestures into game actions and drives each move through the view's animation and
 * back into the game. A completed tap reaches performMoves, which records the moves and asks the
 * view to animate them. The view then calls onAnimationEnd, which plays or reverts the moves,
 * saves or clears the session, and passes the turn, starting a computer search when the next
 * player is not human. In the shown code the shared game field is assigned only in setGame, and
 * the touch handlers return early while it is null. Subclasses decide how a finished game is
 * recorded and shown.
 */
package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.timer.GameTimer;
import com.brivatix.chess.chessgame.common.hint.HintView;
import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.common.timer.Timer;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Turn;
import com.brivatix.chess.chessgame.game.board.BoardContract.BoardEventListener;
import com.brivatix.chess.chessgame.game.board.BoardContract.BoardTouchListener;
import com.brivatix.chess.chessgame.game.board.BoardContract.View;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;
import com.brivatix.chess.chessgame.game.mode.BlankMode;
import com.brivatix.chess.chessgame.game.mode.EventMode;
import com.brivatix.chess.chessgame.game.mode.InteractionMode;
import com.brivatix.chess.chessgame.game.mode.MoveMode;
import com.brivatix.chess.chessgame.game.mode.ObserveMode;
import com.brivatix.chess.chessgame.game.mode.PieceMode;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.player.Side;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * GameTimer.Listener lets the running game's clock call onTick for the hint shake, and
 * BoardTouchListener is the interface the view forwards gestures, lifecycle calls and animation
 * ends to.
 */
public abstract class AbstractBoardController implements GameTimer.Listener, BoardTouchListener {

    protected final GameSession session;
    final BoardEventListener listener;
    final Timer timer;
    final AnalyticsLogger analytics;
    protected View view;
    protected final String gameKey;
    /**
     * Null until setupGame or newGame installs a game through setGame.
     */
    Game game;

    AbstractBoardController(
            BoardEventListener boardEventListener,
            GameSession session,
            Timer timer,
            String gameKey, AnalyticsLogger analytics) {
        this.session = session;
        this.timer = timer;
        this.listener = boardEventListener;
        this.gameKey = gameKey;
        this.analytics = analytics;
    }

    /**
     * Must run before any game is set up, because setGame calls refreshView and render on this
     * view.
     */
    @Override
    public void attach(final View gameView) {
        view = gameView;
        view.setTouchListener(this);
    }

    /**
     * Stopping the engine and dropping the clock listener keeps search results and ticks from
     * reaching this controller after it is detached. The timer cancelled here is the one
     * subclasses use to delay showing the result.
     */
    @Override
    public void detach() {
        if (game != null) {
            game.stopEngine();
            game.setClockListener(null);
        }
        timer.cancel();
    }

    @Override
    public void onPress(float x, float y) {
        if (game == null) {
            return;
        }
        // Only GOOD, WRONG and IDLE are handled. An IDLE press on a finished game shows the result
        // again, other hints give no feedback, and the board is redrawn in every case.
        MoveHint hint = game.press(toColumn(x), toRow(y));
        switch (hint) {
            case GOOD:
                listener.onGoodMove();
                break;

            case WRONG:
                listener.onWrongMove();
                break;

            case IDLE:
                if (game.isOver()) {
                    showResult();
                }
                break;
        }
        view.render(game);
    }

    /**
     * Negative x is clamped to 0, divided by the tile size, capped at 7 and truncated, then
     * mirrored when the board is flipped. With a tile size of 100, x = 350 gives 3.5, then 3, or 4
     * when flipped; x = 900 caps at 7, or 0 when flipped.
     */
    private int toColumn(float x) {
        return BoardGeometry.mirror((int) Math.min(7, Math.max(0, x) / view.getTileSize()), game.isFlipped());
    }

    /**
     * Same clamping and mirroring as toColumn, applied to the vertical coordinate.
     */
    private int toRow(float y) {
        return BoardGeometry.mirror((int) Math.min(7, Math.max(0, y) / view.getTileSize()), game.isFlipped());
    }

    @Override
    public void onDrag(float x, float y) {
        if (game == null) {
            return;
        }
        // The game is refreshed only after a GOOD drag, but the board is redrawn after every drag.
        if (game.drag(toColumn(x), toRow(y)) == MoveHint.GOOD) {
            game.refresh();
        }
        view.render(game);
    }

    @Override
    public void onTap(float x, float y) {
        if (game == null) {
            return;
        }

        if (game.tap(toColumn(x), toRow(y)) == MoveHint.GOOD) {
            // The tapped move is read back from the current player. It is played only when valid
            // and when its path holds at least an origin and a destination square.
            ChessMove move = game.getCurrentPlayer().getMove();
            if (move.isValid() && move.getPath().size() > 1) {
                // A promotion is parked in the history here and replayed through choosePromotion.
                // The moving side is passed so the picker can be shown.
                if (game.isPromotion(move)) {
                    game.addMove(move);
                    listener.onPromotionRequired(move.getPiece().getSide());
                } else {
                    // When the game reports a paired move, it is appended so both moves are
                    // recorded, animated and played as one batch, and the turn passes only once.
                    List<ChessMove> moves = new ArrayList<>();
                    moves.add(move);
                    if (game.hasPairedMove(move)) {
                        moves.add(game.getPairedMove(move));
                    }
                    playMoves(moves.toArray(new ChessMove[0]));
                }
            }
        } else {
            // A tap that is not GOOD only redraws the board.
            view.render(game);
        }
    }

    /**
     * Plays forward: the moves are added to history here, and the board changes only when the
     * animation ends.
     */
    private void playMoves(ChessMove... moves) {
        performMoves(false, moves);
    }

    /**
     * With undo false the moves are added to the history before animating, and onAnimationEnd
     * then plays them on the board and passes the turn. With undo true,
     * onAnimationEnd reverts them. An empty array changes nothing, and moves[0] becomes the
     * player's last move.
     */
    private void performMoves(boolean undo, ChessMove... moves) {
        if (moves.length == 0) {
            return;
        }

        if (!(undo)) {
            for (ChessMove m : moves) {
                game.addMove(m);
            }
        }
        // Each move is logged with the game's FEN as read at this point, after the history
        // additions above and before any move is played on the board.
        for (ChessMove move : moves) {
            analytics.logUserMove(game.getFen(), move.notation(), undo);
        }
        game.getCurrentPlayer().setExtraMove(moves[0]);
        game.getCurrentPlayer().clearSelection();
        game.refresh();
        // PieceMode lasts for the animation. onAnimationEnd replaces it with the interaction mode
        // after playing, or with MoveMode after reverting.
        game.setMode(new PieceMode());
        view.animateMoves(undo, moves);
    }

    /**
     * The listener is told first, then input is switched off and the dialog is shown, and the
     * subclass records the result last.
     */
    private void finishWin() {
        listener.onWin();
        showEndDialog("win");
        recordWin();
    }

    private void finishLoss() {
        listener.onLost();
        showEndDialog("lost");
        recordLoss();
    }

    /**
     * The game goes into BlankMode before the session passes the result key to the dialog host.
     */
    private void showEndDialog(final String key) {
        game.setMode(new BlankMode());
        session.showDialog(key);
    }

    /**
     * Reports the finished game to the listener. It is called from an IDLE press on a finished
     * game and from the delayed callbacks the subclasses schedule.
     */
    abstract void showResult();

    /**
     * Called last in finishWin, after the listener and dialog are notified.
     */
    protected abstract void recordWin();

    /**
     * Called last in finishLoss, after the listener and dialog are notified.
     */
    protected abstract void recordLoss();

    /**
     * The picker position is passed to promoteLast, which works on the promotion parked in the
     * history by onTap, and the result is played as a normal forward batch.
     */
    @Override
    public void choosePromotion(int position) {
        playMoves(game.promoteLast(position));
    }

    /**
     * The moves from tryUndo are not added to history again. An empty result does nothing, because
     * performMoves returns early.
     */
    @Override
    public void undo() {
        if (game != null) {
            performMoves(true, game.tryUndo());
        }
    }

    @Override
    public void requestHint() {
        if (game == null || game.isOver()) {
            return;
        }

        // This only installs a callback, which the game triggers later. On an ad request the hint
        // is counted, a move is computed at the settings level, and onRestart fires last.
        game.onCallback(new Refreshable() {
            @Override
            public void refresh() {
                session.attachHintView(new HintView() {
                    @Override
                    public void onHintReady() {
                        // Once the hint is ready, the board switches to MoveMode.
                        game.setMode(new MoveMode());
                    }

                    @Override
                    public void onAdRequested() {
                        listener.stopHintShake();
                        session.markHintUsed();
                        game.countHint();
                        thinkFromSettings();
                        listener.onRestart();
                    }
                });
            }
        });
    }

    /**
     * The search level comes from the user's settings, not from the game's computer player.
     */
    private void thinkFromSettings() {
        computerMove(session.getAiLevel());
    }

    /**
     * The best move is set as the pending move and rendered, with no animation and no
     * onAnimationEnd. A null result only switches to MoveMode.
     */
    void computerMove(final int level) {
        game.startSearch(level, new SearchListener() {
            @Override
            public void onSearchStarted() {
                AbstractBoardController.this.listener.onThinkingStarted();
            }

            @Override
            public void onMoveSelected(final ChessMove bestMove) {
                listener.onThinkingFinished();
                game.setMode(new MoveMode());
                if (bestMove != null) {
                    game.getCurrentPlayer().setPendingMove(bestMove);
                    game.refresh();
                    view.render(game);
                }
            }
        });
    }

    /**
     * Style and highlighting are read from the session on every call, so changed settings appear
     * on the next refresh.
     */
    @Override
    public void refreshView() {
        view.setStyle(session.getBoardStyle());
        view.setHighlightingPiecesEnabled(session.isHighlightEnabled());
        view.render(game);
    }

    @Override
    public void restartGame() {
        // The new game uses the human side read from the current players and the next level.
        setupGame(currentTurnState().next());
    }

    /**
     * Defaults to white and 1. The human player's side and the computer player's level override
     * them, and if several players are of the same kind the last one wins. A human playing black
     * against a level-4 computer gives Turn(BLACK, 4).
     */
    private Turn currentTurnState() {
        Side side = Side.WHITE;
        int moveNumber = 1;
        for (final Player player : game.getPlayers()) {
            if (player.isHuman()) {
                side = player.getSide();
            } else {
                moveNumber = player.getLevel();
            }
        }

        return new Turn(side, moveNumber);
    }

    /**
     * Rebuilds a fresh game with the same side and level. The save is cleared, so the position
     * returns to the starting one.
     */
    @Override
    public void restore() {
        setupGame(currentTurnState());
    }

    @Override
    public void startGame(final Turn turnState) {
        setupGame(turnState);
    }

    /**
     * The save is cleared before the new game is built, so a stale save cannot be loaded by
     * newGame later. The gameKey is passed to createNewGame as its FEN argument.
     */
    void setupGame(final Turn turnState) {
        view.clearBoard();
        session.clearSave();
        setGame(session.createNewGame(turnState, gameKey));
    }

    /**
     * Unlike setupGame, this leaves the save in place and builds the game from it.
     */
    @Override
    public void newGame() {
        view.clearBoard();
        setGame(session.loadGame());
    }

    /**
     * The clock listener is attached only when the hint shake is enabled and no hint was used yet,
     * but the clock starts either way. If the computer is to move, its search begins after the
     * view and turn listener are updated.
     */
    private void setGame(final Game game) {
        // The replaced game's engine is stopped, so a reply it is still computing goes nowhere.
        if (this.game != null) {
            this.game.stopEngine();
        }
        this.game = game;
        if (session.isShakeHintEnabled() && !session.isHintUsed()) {
            listener.stopHintShake();
            this.game.setClockListener(this);
        }
        this.game.startClock();
        refreshView();
        final Player currentPlayer = this.game.getCurrentPlayer();
        listener.onTurnChanged(currentPlayer, this.game.isOver());
        // A computer to move starts searching right away, after the view and turn listener have
        // been updated.
        if (!currentPlayer.isHuman()) {
            requestComputerMove();
        }
    }

    /**
     * After playing or reverting, the turn is reset and the session is updated. A finished game
     * clears the save so it cannot be resumed, and an unfinished one is saved. In applyMoves the
     * computer search is requested before this save happens.
     */
    @Override
    public void onAnimationEnd(final boolean undo, final ChessMove... moves) {
        if (undo) {
            revertMoves(moves);
        } else {
            applyMoves(moves);
        }
        game.resetTurn();
        listener.onAnimationDone();
        if (game.isOver()) {
            session.clearSave();
        } else {
            session.saveGame(game);
        }
    }

    /**
     * Capture and promotion events fire for each move before it is played. nextTurn runs once
     * for the whole batch.
     */
    private void applyMoves(ChessMove... moves) {
        for (final ChessMove move : moves) {
            notifyMoveEvents(move);
            game.makeMove(move);
        }
        // nextTurn runs before the interaction mode is chosen, so the mode matches the player who
        // now moves.
        game.nextTurn();
        game.setMode(interactionMode());
        // Of all the game states, only CHECK triggers a listener call here.
        game.getState().notifyListener(listener);
        final Player player = game.getCurrentPlayer();
        listener.onTurnChanged(player, game.isOver());
        // A game that ends with the human to move counts as a loss, and one that ends with the
        // computer to move counts as a win. This includes stalemate and draw, which
        // ResultBoardController logs under their own result names.
        if (game.isOver()) {
            game.pauseClock();
            if (player.isHuman()) {
                finishLoss();
            } else {
                finishWin();
            }
        }
        if (!player.isHuman()) {
            requestComputerMove();
        }
    }

    /**
     * A single move can fire both the capture and the promotion event.
     */
    private void notifyMoveEvents(final ChessMove move) {
        if (move.capturedEntity() != null) {
            listener.onCapture();
        }
        if (move.promotedEntity() != null) {
            listener.onPromotion();
        }
    }

    /**
     * A null best move is treated as a win for the human, and an invalid non-null move is ignored.
     * A promotion is converted with promote before it is played, while the paired-move lookup uses
     * the unconverted move. En passant is reported after the batch has started animating.
     */
    private void requestComputerMove() {
        game.onEvent(new SearchListener() {
            @Override
            public void onSearchStarted() {
                listener.onThinkingStarted();
            }

            @Override
            public void onMoveSelected(final ChessMove bestMove) {
                listener.onThinkingFinished();
                if (bestMove == null) {
                    finishWin();
                } else if (bestMove.isValid()) {
                    List<ChessMove> moves = new ArrayList<>();
                    moves.add(game.isPromotion(bestMove) ? game.promote(bestMove) : bestMove);
                    if (game.hasPairedMove(bestMove)) {
                        moves.add(game.getPairedMove(bestMove));
                    }
                    playMoves(moves.toArray(new ChessMove[0]));
                    if (bestMove.isEnPassant()) {
                        listener.onEnPassant();
                    }
                }
            }
        });
    }

    /**
     * Moves are reverted in the order given. The game then returns to MoveMode and sendMoves runs.
     */
    private void revertMoves(ChessMove... moves) {
        for (final ChessMove move : moves) {
            game.revertMove(move);
        }
        game.setMode(new MoveMode());
        game.sendMoves();
    }

    /**
     * A human player gets MoveMode and a computer player gets EventMode.
     */
    private InteractionMode interactionMode() {
        return game.getCurrentPlayer().isHuman() ? new MoveMode() : new EventMode();
    }

    /**
     * The board is cleared even when no game exists. Only an unfinished game is saved, matching
     * onAnimationEnd.
     */
    @Override
    public void pause() {
        view.clearBoard();
        if (game != null) {
            game.pauseClock();
            if (!game.isOver()) {
                session.saveGame(game);
            }
        }
    }

    @Override
    public void resume() {
        if (game != null) {
            game.startClock();
        }
    }

    /**
     * A finished game goes into ObserveMode; otherwise the mode follows who is to move.
     */
    @Override
    public void changeMode() {
        if (game != null) {
            game.setMode(game.isOver() ? new ObserveMode() : interactionMode());
        }
    }

    /**
     * With a delay of 30 seconds, the hint button shakes on the first tick at or past 30000 ms
     * elapsed. The clock listener is then removed, so the shake fires once. With no free hints
     * left, the listener stays attached and the check repeats on every tick.
     */
    @Override
    public void onTick(GameTimer clock) {
        long shakeDelaySeconds = session.getShakeHintDelaySeconds();
        if (session.hasFreeHints()
                && clock.getElapsedMillis() >= TimeUnit.SECONDS.toMillis(shakeDelaySeconds)) {
            listener.shakeHint(session.getShakeHintRepeatCount());
            game.setClockListener(null);
        }
    }
}
