package com.brivatix.chess.chessgame.main.menu;

import com.brivatix.chess.chessgame.common.Navigator;

public class MenuPresenter implements MenuContract.Presenter {

	private final MenuContract.View2 view;
	private MenuModel model;
	private Navigator navigator;

	public MenuPresenter(MenuContract.View2 view, Navigator navigator, MenuModel model) {

		this.view = view;
		this.navigator = navigator;
		this.model = model;
	}

	@Override
	public void showContinue() {
		// Continue is shown only when a saved game exists and is GONE otherwise.
		view.setContinueVisible(model.hasSavedGame());
	}

	@Override
	public void selectLevel(int level) {
		model.saveBoardStyle(level);
	}

	@Override
	public void loadSettings() {
		view.setBoardStyle(model.getGame().id);
	}

	@Override
	public void loadLevels() {
		view.setLevel(model.getPlayerColor());
	}

	@Override
	public void selectBoardStyle(int boardStyle) {
		model.setLevel(boardStyle);
	}

	@Override
	public void showPlayOptions() {
		view.setMaxLevel(model.getMaxLevel());
	}

	@Override
	public void setStars(int level) {
		view.setStars(model.getStars(level));
	}

	@Override
	public void start() {
		view.showPlayOptionsPanel();
	}

	@Override
	public void showMenu() {
		view.showMainMenu();
	}

	@Override
	public void openSettings() {
		// The four navigation methods below all call view.showPlayOptions first, which sends the
		// host back to its main menu before the target opens.
		view.showPlayOptions();
		view.openChallenges();
	}

	@Override
	public void openChallenges() {
		view.showPlayOptions();
		navigator.showChallengePackList();
	}

	@Override
	public void openSettingsScreen() {
		view.showPlayOptions();
		navigator.showSettings();
	}

	@Override
	public void startGame() {
		view.showPlayOptions();
		view.startGame();
	}
}
