package com.brivatix.chess.chessgame.main.menu;

import com.brivatix.chess.chessgame.common.settings.DialogHost;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.save.SaveStore;
import com.brivatix.chess.chessgame.game.stats.StatsRepository;

/**
 * Thin wrapper over the save store, the DialogHost settings and the per-level stats.
 */
public class MenuModel {

	private final SaveStore engine;
	private final DialogHost settings;
	private final StatsRepository levelProvider;

	public MenuModel(SaveStore gameDatabase,
	                 DialogHost settings,
	                 StatsRepository levelProvider) {
		this.engine = gameDatabase;
		this.settings = settings;
		this.levelProvider = levelProvider;
	}

	boolean hasSavedGame() {
		return engine.hasSave();
	}

	void saveBoardStyle(int boardStyle) {
		settings.setBoardStyle(boardStyle);
	}

	Game getGame() {
		// The returned game must not be null; loadSettings reads its boardStyle directly.
		return settings.getCurrentGame();
	}

	int getPlayerColor() {
		return settings.getPlayerColor();
	}

	void setLevel(int level) {
		settings.setLevel(level);
	}

	int getMaxLevel() {
		return settings.getMaxLevel();
	}

	int getStars(int level) {
		// Expects stats for every level the picker can show; a null result throws
		// NullPointerException.
		return levelProvider.getStats(level).getStars();
	}
}
