/*
 * Builds a ready-to-play Game. It resets the MoveService and gives it a position, creates the
 * players for a player-versus-computer game, and assembles the Game with a board, engine and
 * clock. It then picks how the user interacts with the game. The short createGame only delegates
 * to the long one, which holds every step. The MoveService, providers, factories and logger are
 * shared by every game this factory builds; the players, board, engine and clock are requested
 * again on each call.
 */
package com.brivatix.chess.chessgame.game.factory;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.analytics.EventSink;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.board.BoardProvider;
import com.brivatix.chess.chessgame.game.clock.ClockFactory;
import com.brivatix.chess.chessgame.game.ai.computer.EngineFactory;
import com.brivatix.chess.chessgame.game.mode.EventMode;
import com.brivatix.chess.chessgame.game.mode.InteractionMode;
import com.brivatix.chess.chessgame.game.mode.MoveMode;
import com.brivatix.chess.chessgame.game.mode.ObserveMode;
import com.brivatix.chess.chessgame.game.player.GameMode;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.player.PlayerPairFactory;
import com.brivatix.chess.chessgame.game.player.Side;
import com.brivatix.chess.chessgame.game.notation.parser.GameLoader;
import com.brivatix.chess.chessgame.game.move.MoveService;

import java.util.List;

public class GameFactoryImpl implements GameFactory {
    private final MoveService chessEngine;
    private final GameLoader gameRules;
    private final EventSink randomSource;
    private final EngineFactory boardFactory;
    private final BoardProvider board;
    private final PlayerPairFactory moveSource;
    private final ClockFactory clockFactory;
    private final AnalyticsLogger logger;

    public GameFactoryImpl(MoveService chessEngine, GameLoader gameRules, EventSink randomSource, EngineFactory boardFactory, BoardProvider board,
                           PlayerPairFactory moveSource, ClockFactory clockFactory, AnalyticsLogger logger) {
        this.chessEngine = chessEngine;
        this.gameRules = gameRules;
        this.randomSource = randomSource;
        this.boardFactory = boardFactory;
        this.board = board;
        this.moveSource = moveSource;
        this.clockFactory = clockFactory;
        this.logger = logger;
    }

    @Override
    public Game createGame(boolean flipped, Side orientation, int difficulty, String fen) {
        // Short form: fen is used as both startFen and fen, moves is empty, and time, undo count
        // and hint count all start at 0.
        return createGame(flipped, orientation, difficulty, fen, "", fen, 0, 0, 0);
    }

    @Override
    public Game createGame(boolean flipped, Side orientation, int difficulty, String startFen, String moves, String fen, long time, int undoCount, int hintCount) {
        // The engine is reset first, then given startFen as its position; players are built from
        // fen instead.
        chessEngine.resetEngine();
        chessEngine.setFen(startFen);
        // The mode is always PLAYER_VS_COM here; orientation and difficulty go straight to the
        // player factory.
        List<Player> players = moveSource.createPlayers(fen, orientation, difficulty, GameMode.PLAYER_VS_COM);
        // The board is built from startFen, matching the engine position, and Game also receives
        // the moves string. Clock time and counters come from the caller.
        Game game = new Game(players, board.createBoard(startFen), moves, gameRules, chessEngine, flipped, randomSource, boardFactory.createEngine(),
                clockFactory.create(time, undoCount, hintCount), logger);
        // A game that is already over when created can only be observed; otherwise chooseMode
        // decides whether a human can move.
        game.setMode(game.isOver() ? new ObserveMode() : chooseMode(players));
        // The mode is set before the engine starts and the highlights are refreshed.
        game.startEngine();
        game.refresh();
        return game;
    }

    /**
     * Looks at players in list order and stops at the first human: MoveMode if that player is
     * playable, EventMode if not. With no human player, the result is EventMode. Example: computer
     * first and playable human second gives MoveMode.
     */
    private InteractionMode chooseMode(List<Player> players) {
        for (Player player : players) {
            if (player.isHuman()) {
                return player.isPlayable() ? new MoveMode() : new EventMode();
            }
        }
        return new EventMode();
    }
}
