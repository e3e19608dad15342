/*
 * Holds one chess game: its players, board and move history, plus the move service, engine, clock
 * and highlights behind them. Input calls such as press, tap, drag, undo and the callbacks are
 * handed to the current InteractionMode together with this Game. The mode starts as IdleMode and
 * is replaced through setMode. makeMove and revertMove change the board and keep the move service
 * in step, and the service in turn supplies FEN, legal moves and game-over state. Turn order
 * follows the players list, and the current player is the first one that reports isPlayable.
 */
package com.brivatix.chess.chessgame.game;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.analytics.EventSink;
import com.brivatix.chess.chessgame.common.hint.Refreshable;
import com.brivatix.chess.chessgame.common.timer.GameTimer;
import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.board.SquareHighlights;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.board.grid.MoveHint;
import com.brivatix.chess.chessgame.game.clock.Clock;
import com.brivatix.chess.chessgame.game.ai.computer.EngineCallbacks;
import com.brivatix.chess.chessgame.game.ai.computer.SearchListener;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.mode.IdleMode;
import com.brivatix.chess.chessgame.game.mode.InteractionMode;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.move.InvalidMove;
import com.brivatix.chess.chessgame.game.move.MoveService;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.player.Side;
import com.brivatix.chess.chessgame.game.move.action.DisabledAction;
import com.brivatix.chess.chessgame.game.move.action.EnPassantAction;
import com.brivatix.chess.chessgame.game.notation.parser.GameLoader;

import java.util.ArrayList;
import java.util.List;

public final class Game {
    private final boolean flipped;
    /**
     * Order matters: getNextPlayer steps through this list to decide who moves next.
     */
    private final List<Player> players;
    private final ChessBoard board;
    /**
     * Grows through addMove and shrinks through undo and promoteLast; restoreState reads it to
     * find each side's last move.
     */
    private final List<ChessMove> moveHistory;
    private final MoveService moveService;
    private final GameLoader loader;
    private final EventSink eventSink;
    private final EngineCallbacks engine;
    private final Clock clock;
    private final AnalyticsLogger analytics;
    /**
     * Sized from board.size() at construction.
     */
    private final SquareHighlights highlights;
    private InteractionMode mode;

    public Game(List<Player> players,
                ChessBoard board,
                List<ChessMove> history,
                GameLoader loader,
                MoveService moveService,
                boolean flipped,
                EventSink eventSink,
                EngineCallbacks engine,
                Clock clock,
                AnalyticsLogger analytics) {
        // Every game starts idle until setMode installs another mode.
        mode = new IdleMode();

        this.flipped = flipped;
        // The players and history are copied, so later changes to the caller's lists do not affect
        // this game.
        this.players = new ArrayList(players);
        this.board = board;
        this.moveHistory = new ArrayList(history);
        this.moveService = moveService;
        this.loader = loader;
        this.eventSink = eventSink;
        this.engine = engine;
        this.clock = clock;
        this.analytics = analytics;

        this.highlights = new SquareHighlights(board.size());
    }

    /**
     * Builds a game by replaying a move string. The order matters: load the moves, give the
     * current player its moves, rebuild pending moves from history, then compute highlights from
     * those moves.
     */
    public Game(List<Player> players,
                ChessBoard board,
                String moves,
                GameLoader loader,
                MoveService moveService,
                boolean flipped,
                EventSink eventSink,
                EngineCallbacks engine,
                Clock clock,
                AnalyticsLogger analytics) {
        this(players,
                board,
                new ArrayList<>(),
                loader,
                moveService,
                flipped,
                eventSink,
                engine,
                clock,
                analytics);

        loadGame(moves);
        sendMoves();
        restoreState();
        refresh();
    }

    private void loadGame(String moves) {
        // The loader gets the service's current FEN, the moves and this game, so it can change
        // the game while loading.
        loader.load(
                moveService.getFen(),
                moves,
                this);
    }

    /**
     * Like the input methods below it, this forwards to the current mode with this game as
     * context, so its effect depends on which mode is installed.
     */
    public MoveHint press(int file,
                               int rank) {
        return mode.onPress(this, file, rank);
    }

    public MoveHint tap(int file, int rank) {
        return mode.onTap(this, file, rank);
    }

    public MoveHint drag(int oldFile,
                              int oldRank) {
        return mode.onDrag(this, oldFile, oldRank);
    }

    public ChessMove[] tryUndo() {
        return mode.onUndo(this);
    }

    public void onCallback(Refreshable callback) {
        mode.onCallback(this, callback);
    }

    public void setHighlight(ChessMove move,
                             boolean show) {
        mode.setHighlight(this, move, show);
    }

    public void onEvent(SearchListener searchListener) {
        mode.onEvent(this, searchListener);
    }

    public ChessBoard getBoard() {
        return board;
    }

    /**
     * Returns the first player in list order whose isPlayable is true. Because it throws when none
     * is playable, nextTurn, resetTurn, sendMoves, getStars and promoteLast all need a playable
     * player.
     */
    public Player getCurrentPlayer() {
        for (Player player : players) {
            if (player.isPlayable()) {
                return player;
            }
        }

        throw new IllegalStateException("None of the players have turn");
    }

    /**
     * Wraps around the list: with two players, index 0 gives 1 and index 1 gives 0. A player not
     * in the list has index -1, which becomes 0, so the first player is returned.
     */
    public Player getNextPlayer(Player player) {
        int index = players.indexOf(player);

        if (index == players.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        return players.get(index);
    }

    /**
     * Returns the first player whose isSide matches. getMovesFrom, getMovesFor and restoreMove
     * pass on the IllegalStateException when no player matches.
     */
    public Player getPlayer(Side side) {
        for (Player player : players) {
            if (player.isSide(side)) {
                return player;
            }
        }

        throw new IllegalStateException("There is no player with color = " + side);
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<Player> getPlayers() {
        return players;
    }

    public List<ChessMove> getMoveHistory() {
        return moveHistory;
    }

    /**
     * The source square is emptied first. A captured entity is removed by identity wherever it
     * stands, so a capture off the target square is also handled. The promoted entity, if there is
     * one, lands on the target in place of the moving piece.
     */
    public void makeMove(ChessMove move) {
        int file0 = move.getFrom().getFile();
        int rank0 = move.getFrom().getRank();

        Entity entity = move.promotedEntity();

        board.clear(file0, rank0);

        if (move.capturedEntity() != null) {
            board.remove(move.capturedEntity());
        }

        board.place(entity == null ? move.getPiece() : entity,
                move.getTo().getFile(),
                move.getTo().getRank());

        // Only the board and the service change here; the caller must add the move to history
        // separately with addMove.
        moveService.pushMove(move);
        eventSink.recordEvent(getClass().getSimpleName(), "applyMove - FEN = " + moveService.getFen());
    }

    /**
     * Reverse of makeMove: the moving piece goes back to its source, then the captured piece is
     * restored.
     */
    public void revertMove(ChessMove move) {
        int file0 = move.getTo().getFile();
        int rank0 = move.getTo().getRank();

        // Clearing the target also drops a promoted entity standing there, and the original piece,
        // not the promoted one, returns to the source.
        board.clear(file0, rank0);

        board.place(move.getPiece(),
                move.getFrom().getFile(),
                move.getFrom().getRank());

        // Restore captured piece
        Entity entity = move.capturedEntity();

        // An en passant victim is placed on move.enPassantSquare() rather than on the target
        // square.
        if (move.isEnPassant()) {
            GridSquare square = move.enPassantSquare();

            board.place(entity,
                    square.getFile(),
                    square.getRank());
        } else if (entity != null) {
            board.place(entity,
                    move.getTo().getFile(),
                    move.getTo().getRank());
        }

        // The service is undone after the board is restored, mirroring pushMove in makeMove.
        // History is not touched here.
        moveService.undoMove(move);
        eventSink.recordEvent(getClass().getSimpleName(), "revertMove - FEN = " + moveService.getFen());
    }

    public void addMove(ChessMove move) {
        moveHistory.add(move);
    }

    /**
     * Takes the last two positions back in the engine and counts the undo, then pops the last two
     * history entries. Each popped castling entry takes one extra pop with it, e.g. a castling move
     * plus a plain reply removes three entries. The history must hold that many, or remove() throws
     * IndexOutOfBoundsException.
     */
    public ChessMove[] undo() {
        // The engine and clock are updated before any history entry is popped.
        engine.takeBack();
        clock.onUndo();

        List<ChessMove> list = new ArrayList();

        ChessMove last = popLastMove();
        list.add(last);
        if (last.isCastling()) {
            list.add(popLastMove());
        }

        last = popLastMove();
        list.add(last);
        if (last.isCastling()) {
            list.add(popLastMove());
        }

        // Entries come back newest first, in the order they were popped.
        return list.toArray(new ChessMove[0]);
    }

    private ChessMove popLastMove() {
        // Removes and returns the newest entry. On an empty history, remove(-1) throws
        // IndexOutOfBoundsException.
        return moveHistory.remove(moveHistory.size() - 1);
    }

    /**
     * Checks for two entries, which is the number undo pops when neither popped move is castling.
     */
    public boolean canUndo() {
        return moveHistory.size() >= 2;
    }

    public void setMode(InteractionMode mode) {
        this.mode = mode;
    }

    public List<ChessMove> getMovesFrom(Entity entity) {
        return getPlayer(entity.getSide()).getMovesFrom(entity);
    }

    public List<ChessMove> getMovesFor(Side side) {
        return getPlayer(side).getMoves();
    }

    /**
     * Hands the turn over. Both players are read before their actions change. The clock counts
     * only moves made by a human, the mover gets a DisabledAction and the next player an
     * EnPassantAction, and then the next player is sent its moves. Highlights are rebuilt only
     * when a human is next, so a computer's turn leaves them cleared.
     */
    public void nextTurn() {
        highlights.clear();

        Player player = getCurrentPlayer();
        Player next = getNextPlayer(player);

        if (player.isHuman()) {
            clock.countMove();
        }

        player.setAction(new DisabledAction());
        next.setAction(new EnPassantAction());

        moveService.sendMovesTo(board, next);

        if (next.isHuman()) {
            refresh();
        }
    }

    /**
     * Resets both players, re-derives each side's last move from history and recomputes
     * highlights. It does not resend moves; sendMoves does that.
     */
    public void resetTurn() {
        Player player = getCurrentPlayer();
        Player next = getNextPlayer(player);

        player.reset();
        next.reset();

        restoreState();
        refresh();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void startTimedSearch(SearchListener listener) {
        // The second value grows with level: level 4 gives 4 * 50 + 300 = 500. With no computer
        // player, getComputerLevel is -1, giving 250.
        engine.search(this, getComputerLevel(), (getComputerLevel() * 50) + 300, listener);
    }

    public void startSearch(int depth, SearchListener listener) {
        // Uses a fixed 100 where startTimedSearch passes a value based on the level.
        engine.search(this, depth, 100L, listener);
    }

    public void countHint() {
        clock.onHint();
    }

    /**
     * Level of the first non-human player in list order, or -1 when every player is human.
     */
    public int getComputerLevel() {
        for (Player player : players) {
            if (!player.isHuman()) {
                return player.getLevel();
            }
        }

        return -1;
    }

    /**
     * Only the current player is sent moves, from the service's view of the board.
     */
    public void sendMoves() {
        moveService.sendMovesTo(board, getCurrentPlayer());
    }

    public void refresh() {
        highlights.update(this, board);
    }

    public SquareHighlights getHighlights() {
        return highlights;
    }

    /**
     * Marks the move's squares as a suggested move is drawn (7, the best_move colour).
     */
    public void addHighlight(ChessMove move) {
        highlights.setMove(move, 7);
    }

    /**
     * Setting 0 replaces the 7 that addHighlight set for the same move.
     */
    public void removeHighlight(ChessMove move) {
        highlights.setMove(move, 0);
    }

    /**
     * Returns the first of the piece's legal moves whose target equals the square, or null when
     * the piece is null or nothing matches. Because square.equals does the match, square must not
     * be null.
     */
    public ChessMove findMove(Entity piece,
                              Square square) {
        if (piece == null) {
            return null;
        }

        for (ChessMove move : getMovesFrom(piece)) {
            if (square.equals(move.getTo())) {
                return move;
            }
        }

        return null;
    }

    /**
     * Castling pairing: the service decides whether a move is a castle attempt, and getPairedMove
     * builds the matching castle move from the board.
     */
    public boolean hasPairedMove(ChessMove move) {
        return moveService.isCastleAttempt(move);
    }

    public ChessMove getPairedMove(ChessMove move) {
        return moveService.toCastleMove(move, board);
    }

    public boolean isPromotion(ChessMove move) {
        return moveService.isPromotion(move);
    }

    public boolean isEnPassantSquare(GridSquare square) {
        return moveService.isEnPassantSquare(square);
    }

    public GridSquare getEnPassantSquare() {
        return moveService.getEnPassantSquare(board);
    }

    public boolean isFlipped() {
        return flipped;
    }

    public String getFen() {
        return moveService.getFen();
    }

    /**
     * States are checked in priority order, so a position that reports several gets the first one;
     * for example, checkmate wins over check.
     */
    public GameState getState() {
        if (moveService.isCheckmate()) {
            return GameState.CHECKMATE;
        } else if (moveService.isStalemate()) {
            return GameState.STALEMATE;
        } else if (moveService.isDraw()) {
            return GameState.DRAW;
        } else if (moveService.isCheck()) {
            return GameState.CHECK;
        }

        return GameState.PLAYABLE;
    }

    /**
     * Pops the newest history entry and returns it promoted to the given type, without putting it
     * back in history. A non-human current player is only logged, not refused, and an empty
     * history throws.
     */
    public ChessMove promoteLast(int type) {
        if (!getCurrentPlayer().isHuman()) {
            analytics.logCurrentPlayerNotHumanError();
        }

        return moveService.promote(popLastMove(), type);
    }

    /**
     * Always promotes to type 5, unlike promoteLast, which takes the type from its caller.
     */
    public ChessMove promote(ChessMove move) {
        return moveService.promote(move, 5);
    }

    /**
     * True exactly for the three states listed, as getState reports them.
     */
    public boolean isOver() {
        GameState state = getState();

        return state == GameState.CHECKMATE ||
                state == GameState.STALEMATE ||
                state == GameState.DRAW;
    }

    /**
     * Rated from the current player and the state at the moment of the call.
     */
    public int getStars() {
        return clock.getStars(getCurrentPlayer(), getState());
    }

    public int getUndoCount() {
        return clock.getUndoCount();
    }

    public int getMoveCount() {
        return clock.getMoveCount();
    }

    public long getTimeMillis() {
        return clock.getWhiteElapsed();
    }

    public void startClock() {
        clock.start();
    }

    public void pauseClock() {
        clock.pause();
    }

    public long getTimestamp() {
        return clock.getBlackElapsed();
    }

    public void startEngine() {
        engine.onStart();
    }

    public void stopEngine() {
        engine.onStop();
    }

    public int getHintCount() {
        return clock.getHintCount();
    }

    public void setMoveLimit(int moveLimit) {
        clock.setMoveLimit(moveLimit);
    }

    public void setClockListener(GameTimer.Listener clockListener) {
        clock.setListener(clockListener);
    }

    // Marks the last move of each side as that player's extra (last) move
    private void restoreState() {
        // With fewer than two moves, every player's last move is reset, even if one move
        // exists.
        if (moveHistory.size() < 2) {
            resetPendingMoves();
            return;
        }

        // The newest move always becomes its side's last move.
        ChessMove last = lastMove();
        restoreMove(last);

        // Searches backwards for the most recent move by the other side. If none exists, only the
        // last mover gets a last move.
        for (int i = moveHistory.size() - 2; i >= 0; i--) {
            ChessMove prev = moveHistory.get(i);

            if (prev.getPiece().getSide() != last.getPiece().getSide()) {
                restoreMove(prev);
                break;
            }
        }
    }

    /**
     * InvalidMove marks a player as having no last move.
     */
    private void resetPendingMoves() {
        for (Player player : getPlayers()) {
            player.setExtraMove(new InvalidMove());
        }
    }

    private ChessMove lastMove() {
        return moveHistory.get(moveHistory.size() - 1);
    }

    /**
     * The player is chosen by the moving piece's side.
     */
    private void restoreMove(ChessMove move) {
        Player player = getPlayer(move.getPiece().getSide());

        player.setExtraMove(move);
    }
}
