/*
 * Supplies the menu presenter's data: whether a saved game exists from the save store, board style
 * and current and maximum level from the DialogHost settings, and star counts per level from the
 * stats repository. Board style and level are written back through the same settings object.
 */
package com.brivatix.chess.chessgame.main.menu;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;
import com.brivatix.chess.chessgame.game.BoardTheme;
import com.brivatix.chess.chessgame.game.save.SaveStore;
import com.brivatix.chess.chessgame.game.stats.StatsRepository;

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

	BoardTheme getBoardStyle() {
		// The returned style must not be null; loadBoardStyle reads its id directly.
		return settings.getBoardStyle();
	}

	int getLevel() {
		return settings.getLevel();
	}

	void setLevel(int level) {
		settings.setLevel(level);
	}

	int getMaxLevel() {
		return settings.getMaxLevel();
	}

	int getStars(int level) {
		// Requires getStats to return a non-null entry for any level the picker can produce.
		return levelProvider.getStats(level).getStars();
	}
}
