/*
 * Connects an Engine process to the EngineCallbacks contract. onStart records an event and
 * initialises the process. search passes the game's FEN, the level and the time limit to the
 * process, then turns the text reply back into one of the current player's legal moves. onStop
 * clears the listener before it shuts the process down. Replies reach the caller through the
 * listener field, so a reply that arrives after onStop goes to the no-op NONE listener.
 */
package com.brivatix.chess.chessgame.game.ai.computer;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.analytics.EventSink;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.ai.MoveConverter;
import com.brivatix.chess.chessgame.game.engine.Engine;
import com.brivatix.chess.chessgame.game.engine.EngineCallback;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.move.ChessMove;

import java.util.List;
import java.util.Random;

public class JavaEngine implements EngineCallbacks {

    private final String tag = getClass().getSimpleName();

    private final Engine process;
    private final EventSink eventSink;
    private final AnalyticsLogger analyticsLogger;
    /**
     * Starts as NONE, so a reply delivered before any search calls a no-op instead of failing on
     * null.
     */
    private SearchListener listener = SearchListener.NONE;

    JavaEngine(Engine process, EventSink eventSink, AnalyticsLogger analyticsLogger) {
        this.process = process;
        this.eventSink = eventSink;
        this.analyticsLogger = analyticsLogger;
    }

    @Override
    public void onStart() {
        eventSink.recordEvent(tag, "Setup EngineJava");
        process.init();
    }

    @Override
    public void onStop() {
        listener = SearchListener.NONE;
        eventSink.recordEvent(tag, "Tear down EngineJava");
        process.shutdown();
    }

    @Override
    public void takeBack() {
        // This drops the two undone positions from the process's history. Only onStop shuts the
        // process down.
        process.takeBack();
    }

    @Override
    public void search(Game game, int level, long timeMillis, SearchListener listener) {
        this.listener = listener;
        // Runs before the request, so the listener hears of the start even if the reply comes back
        // at once.
        this.listener.onSearchStarted();

        process.requestBestMove(game.getFen(), level, timeMillis, new EngineCallback() {
            @Override
            public void onBestMove(String nativeMove) {
                // A reply without "bestmove" is ignored, and the listener hears nothing for it.
                if (nativeMove.contains("bestmove")) {
                    // Takes the word after the first space; for example "bestmove e2e4 ponder
                    // e7e5" gives "e2e4", so from is "E2" and to is "E4".
                    String algebraicNotation = nativeMove.split(" ")[1];

                    String from = algebraicNotation.substring(0, 2).toUpperCase();
                    // Only the first four characters are read, so a promotion letter after them is
                    // ignored, and the loop below takes the first legal move with the same two
                    // squares.
                    String to = algebraicNotation.substring(2, 4).toUpperCase();
                    // The engine reports "a1a1" (or "0000") when it has no move. The listener then
                    // receives null.
                    if (from.equals(to)) {
                        JavaEngine.this.listener.onMoveSelected(null);
                        return;
                    }

                    GridSquare src = MoveConverter.toSquare(game.getBoard(), from);
                    GridSquare dst = MoveConverter.toSquare(game.getBoard(), to);

                    // Empty when the game ended while the engine searched; the listener then
                    // receives null as well.
                    List<ChessMove> legalMoves = game.getCurrentPlayer().getMoves();
                    if (legalMoves.isEmpty()) {
                        JavaEngine.this.listener.onMoveSelected(null);
                        return;
                    }
                    for (ChessMove move : legalMoves) {
                        if (move.getFrom().equals(src) && move.getTo().equals(dst)) {
                            eventSink.recordEvent(tag, "Best move = " + move);
                            JavaEngine.this.listener.onMoveSelected(move);
                            return;
                        }
                    }

                    // the engine's best move is not among the legal moves,
                    // so a random legal move is played and reported
                    ChessMove move = legalMoves.get(new Random().nextInt(legalMoves.size()));
                    // The listener is told first; after that the mismatch is logged with the FEN,
                    // the engine's text and the chosen move's notation.
                    JavaEngine.this.listener.onMoveSelected(move);

                    analyticsLogger.logWrongEngineMove(game.getFen(), algebraicNotation, move.notation());
                }
            }
        });
    }
}
