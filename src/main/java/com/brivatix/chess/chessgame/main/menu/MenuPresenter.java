/*
 * Connects the menu view, the menu model and the navigator, and holds no state of its own. Load
 * methods read from the model and push values to the view; select methods write values from the
 * view back to the model. Each navigation method closes the menu, then either hands over to the
 * view (continue, start game) or asks the navigator for the challenge pack list or the settings
 * screen.
 */
package com.brivatix.chess.chessgame.main.menu;

import com.brivatix.chess.chessgame.common.Navigator;

public class MenuPresenter implements MenuContract.Presenter {

	private final MenuContract.View view;
	private MenuModel model;
	private Navigator navigator;

	public MenuPresenter(MenuContract.View view, Navigator navigator, MenuModel model) {

		this.view = view;
		this.navigator = navigator;
		this.model = model;
	}

	@Override
	public void showContinue() {
		view.setContinueVisible(model.hasSavedGame());
	}

	@Override
	public void selectBoardStyle(int boardStyle) {
		model.saveBoardStyle(boardStyle);
	}

	@Override
	public void loadBoardStyle() {
		view.setBoardStyle(model.getBoardStyle().id);
	}

	@Override
	public void loadLevel() {
		view.setLevel(model.getLevel());
	}

	@Override
	public void selectLevel(int level) {
		model.setLevel(level);
	}

	@Override
	public void loadMaxLevel() {
		view.setMaxLevel(model.getMaxLevel());
	}

	@Override
	public void setStars(int level) {
		// Turns a level number into its star count; for example, setStars(3) shows the stars
		// stored for level 3.
		view.setStars(model.getStars(level));
	}

	@Override
	public void showPlayOptions() {
		view.showPlayOptionsPanel();
	}

	@Override
	public void showMenu() {
		view.showMainMenu();
	}

	@Override
	public void continueGame() {
		// The four navigation methods below all call view.closeMenu first, which sends the
		// host back to its main menu before the target opens.
		view.closeMenu();
		view.continueGame();
	}

	@Override
	public void openChallenges() {
		view.closeMenu();
		navigator.showChallengePackList();
	}

	@Override
	public void openSettings() {
		view.closeMenu();
		navigator.showSettings();
	}

	@Override
	public void startGame() {
		view.closeMenu();
		view.startGame();
	}
}
