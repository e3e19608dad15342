/*
 * Gathers the save store, settings, hints, statistics and game factory that the board controllers
 * use behind one object. New games are built by the factory either from a Turn or from the saved
 * record, and saveGame writes that record back out; both derive the human side from the players.
 * Settings such as board style, AI level and hint flags are read from the dialog host or config
 * source on every call and are not cached here.
 */
package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.common.config.ConfigSource;
import com.brivatix.chess.chessgame.common.hint.HintPresenter;
import com.brivatix.chess.chessgame.common.hint.HintView;
import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.game.BoardTheme;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.Turn;
import com.brivatix.chess.chessgame.game.factory.GameFactory;
import com.brivatix.chess.chessgame.game.notation.formatter.MoveFormatter;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.player.Side;
import com.brivatix.chess.chessgame.game.save.SaveStore;
import com.brivatix.chess.chessgame.game.save.SavedGame;
import com.brivatix.chess.chessgame.game.stats.LevelStats;
import com.brivatix.chess.chessgame.game.stats.StatsRepository;

public class GameSession {
    private final GameFactory gameFactory;
    private final MoveFormatter moveFormatter;
    private final SaveStore saveStore;
    private final DialogHost dialogHost;
    private final StatsRepository statsRepository;
    private final ConfigSource configSource;
    private final HintPresenter hintPresenter;

    public GameSession(
            final GameFactory gameFactory,
            final SaveStore saveStore,
            final DialogHost dialogHost,
            final MoveFormatter moveFormatter,
            final StatsRepository statsRepository,
            final HintPresenter hintPresenter,
            final ConfigSource configSource) {
        this.saveStore = saveStore;
        this.moveFormatter = moveFormatter;
        this.gameFactory = gameFactory;
        this.dialogHost = dialogHost;
        this.statsRepository = statsRepository;
        this.hintPresenter = hintPresenter;
        this.configSource = configSource;
    }

    /**
     * The hint state is refreshed before the build. The level is capped by the dialog host, so a
     * cap of 10 and a turn number of 12 give level 10. The first factory argument is true when the
     * human plays black, and fen receives the controller's gameKey.
     */
    Game createNewGame(final Turn turnState, final String fen) {
        hintPresenter.refreshState();
        final Side humanSide = turnState.getSide();
        final int adjustedLevel = Math.min(dialogHost.getLevelCap(), turnState.getNumber());
        return gameFactory
                .createGame(humanSide == Side.BLACK, humanSide, adjustedLevel, fen);
    }

    public Game loadGame() {
        return restoreGame(saveStore.load());
    }

    /**
     * Passes back the fields saveGame stores, with the human side again deciding the first factory
     * argument.
     */
    private Game restoreGame(SavedGame saveData) {
        hintPresenter.refreshState();
        final Side humanSide = saveData.getSide();
        return gameFactory.createGame(humanSide == Side.BLACK,
                humanSide, saveData.getDifficulty(), saveData.getStartFen(),
                saveData.getMoves(), saveData.getFen(),
                saveData.getTime(), saveData.getUndoCount(), saveData.getHintCount());
    }

    /**
     * The human side is stored as the opponent of the computer's side, so a black level-3 computer
     * saves WHITE and 3. With no computer player the defaults of WHITE and 1 remain. The board's
     * FEN is stored as the start position and the game's FEN as the current one, matching
     * restoreGame.
     */
    void saveGame(final Game game) {
        Side side = Side.WHITE;
        int difficulty = 1;
        for (final Player player : game.getPlayers()) {
            if (!player.isHuman()) {
                difficulty = player.getLevel();
                side = player.getSide().opponent();
            }
        }

        String moves = moveFormatter.format(game.getMoveHistory());
        final SavedGame savedGame = new SavedGame(
                game.getBoard().getFen(), moves, game.getFen(),
                difficulty, side, game.getTimeMillis(), game.getUndoCount(),
                game.getHintCount());
        saveStore.save(savedGame);
    }

    /**
     * The result key, such as win or lost, is stored on the dialog host.
     */
    void showDialog(String action) {
        dialogHost.setGameResult(action);
    }

    public void clearSave() {
        saveStore.clear();
    }

    BoardTheme getBoardStyle() {
        return dialogHost.getBoardStyle();
    }

    boolean isHighlightEnabled() {
        return dialogHost.isHighlightEnabled();
    }

    /**
     * The level used for hint searches, as opposed to the game's computer level.
     */
    int getAiLevel() {
        return dialogHost.getAiLevel();
    }

    /**
     * The presenter receives the hint view built in requestHint.
     */
    void attachHintView(HintView view) {
        hintPresenter.attachView(view);
    }

    /**
     * The stored stats are replaced only when the new star count is strictly higher. Equal or lower
     * results keep the old record, and getStats must not return null.
     */
    void updateStats(final int level, final LevelStats newStats) {
        LevelStats stats = statsRepository.getStats(level);
        if (newStats.getStars() > stats.getStars()) {
            statsRepository.saveStats(level, newStats);
        }
    }

    boolean isShakeHintEnabled() {
        return configSource.isShakeHintAnimationEnabled();
    }

    /**
     * Compared in onTick against the clock's elapsed milliseconds after conversion from seconds.
     */
    long getShakeHintDelaySeconds() {
        return configSource.getShakeHintAnimationDelayInSec();
    }

    int getShakeHintRepeatCount() {
        // The cast keeps only the low 32 bits of the configured repeat count.
        return (int) configSource.getShakeHintAnimationRepeatCount();
    }

    void markHintUsed() {
        dialogHost.setHintUsed(true);
    }

    boolean isHintUsed() {
        return dialogHost.isHintUsed();
    }

    boolean hasFreeHints() {
        // With no free hints left the hint button is not shaken.
        return dialogHost.getFreeHintsLeft() > 0;
    }
}
