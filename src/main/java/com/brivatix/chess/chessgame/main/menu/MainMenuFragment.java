/*
 * Shows the main menu as a non-cancelable dialog with two pages in a ViewAnimator: page 0 holds
 * the menu buttons and page 1 the play options. Button clicks and picker changes go to a
 * MenuContract presenter built in onActivityCreated through PresenterRegistry, and the presenter
 * calls back into the view methods here. Game actions are handed to the parent fragment, cast to
 * GameScreen.GameScreenListener. Views are bound in onViewCreated before the presenter exists, and
 * the presenter's component is released in onDestroyView.
 */
package com.brivatix.chess.chessgame.main.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewAnimator;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.dialog.BaseDialogFragment;
import com.brivatix.chess.chessgame.common.ui.BoardPickerView;
import com.brivatix.chess.chessgame.common.ui.LevelPickerView;
import com.brivatix.chess.chessgame.common.ui.PlayAsView;
import com.brivatix.chess.chessgame.presenter.PresenterRegistry;
import com.brivatix.chess.chessgame.game.Turn;
import com.brivatix.chess.chessgame.game.GameScreen;

public class MainMenuFragment extends BaseDialogFragment implements
		View.OnClickListener,
		BoardPickerView.OnBoardStyleChangedListener, LevelPickerView
		.OnLevelChangeListener, MenuContract.View {

	/**
	 * Child 0 is the menu page and child 1 the play-options page; the back key and the
	 * back-to-menu button return from 1 to 0.
	 */
	private ViewAnimator contentAnimator;
	private LevelPickerView levelPicker;
	private PlayAsView playAsView;
	private BoardPickerView boardPicker;
	private Button newGameButton;
	private Button continueButton;
	private Button challengesButton;
	private Button settingsButton;
	private Button playGameButton;
	private Button backToMenuButton;

	/**
	 * Holds the menu component for the view's lifetime: initialised in onActivityCreated and
	 * released in onDestroyView.
	 */
	private final PresenterRegistry injector = new PresenterRegistry();
	private MenuContract.Presenter presenter;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Back is handled here because newInstance makes the dialog non-cancelable, so the dialog
		// does not dismiss itself on back.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the key-up of back acts, so one press runs once: on page 0 it finishes the
				// host activity, and on any other page it steps back one page.
				if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
					Activity parentActivity = getActivity();
					// With no activity attached, page 0 also falls through to showPrevious instead
					// of finishing.
					if (contentAnimator.getDisplayedChild() == 0 && parentActivity != null) {
						parentActivity.finish();
					} else {
						contentAnimator.showPrevious();
					}
					return true;
				} else {
					return false;
				}
			}
		});

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_fragment_main_menu, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Binding must come first, because setListeners uses every bound view.
		bindViews(view);
		setListeners();
	}

	private void bindViews(View view) {
		contentAnimator = (ViewAnimator) view.findViewById(R.id.contentViewAnimator);
		levelPicker = (LevelPickerView) view.findViewById(R.id.levelPickerView);
		playAsView = (PlayAsView) view.findViewById(R.id.playAsView);
		boardPicker = (BoardPickerView) view.findViewById(R.id.boardPickerView);
		newGameButton = (Button) view.findViewById(R.id.new_game_button);
		continueButton = (Button) view.findViewById(R.id.continue_button);
		challengesButton = (Button) view.findViewById(R.id.challenges_button);
		settingsButton = (Button) view.findViewById(R.id.settings_button);
		playGameButton = (Button) view.findViewById(R.id.playGameButton);
		backToMenuButton = (Button) view.findViewById(R.id.backToMenuButton);
	}

	private void setListeners() {
		newGameButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		challengesButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		playGameButton.setOnClickListener(this);
		backToMenuButton.setOnClickListener(this);

		boardPicker.setOnBoardStyleChangedListener(this);
		levelPicker.setOnLevelChangeListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FragmentActivity activity = getActivity();
		if (activity == null) {
			throw new IllegalStateException("Activity is null");
		}
		// The registry must be initialised with the activity and this view before
		// getMainMenuComponent can build the presenter.
		injector.initMainMenuPresenter(activity, this);
		presenter = injector.getMainMenuComponent().createMainMenuScreen();

		// Fills the menu: the continue button's visibility from the save store, then board style,
		// current level and maximum level from settings.
		presenter.showContinue();
		presenter.loadBoardStyle();
		presenter.loadLevel();

		presenter.loadMaxLevel();
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity against the bound buttons; clicks from any other view do
		// nothing.
		if (view == newGameButton) {
			presenter.showPlayOptions();
		} else if (view == settingsButton) {
			presenter.openSettings();
		} else if (view == challengesButton) {
			presenter.openChallenges();
		} else if (view == playGameButton) {
			presenter.startGame();
		} else if (view == backToMenuButton) {
			presenter.showMenu();
		} else if (view == continueButton) {
			presenter.continueGame();
		}
	}

	@Override
	public void showPlayOptionsPanel() {
		contentAnimator.setDisplayedChild(1);
	}

	@Override
	public void startGame() {
		// The object returned by getParentFragment() must implement GameScreenListener, or the cast throws
		// ClassCastException.
		GameScreen.GameScreenListener callback =
				(GameScreen.GameScreenListener) getParentFragment();
		// The picker value is saved as the current level before the game starts. For example, a
		// value of 3 stores level 3 and starts a Turn with level 3.
		int level = levelPicker.getValue();
		presenter.selectLevel(level);
		callback.startGame(new Turn(playAsView.getPlayerColor(), level));
	}

	@Override
	public void showMainMenu() {
		contentAnimator.setDisplayedChild(0);
	}

	@Override
	public void setContinueVisible(boolean visible) {
		// GONE removes the button's space entirely when there is no saved game.
		continueButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void continueGame() {
		// Uses the same parent cast as startGame and hands over to the parent's openChallenges.
		GameScreen.GameScreenListener callback =
				(GameScreen.GameScreenListener) getParentFragment();
		callback.openChallenges();
	}

	@Override
	public void setStars(int level) {
		levelPicker.setStars(level);
	}

	@Override
	public void closeMenu() {
		// dismissAllowingStateLoss lets the menu close even after the host's state has been saved,
		// where dismiss would throw.
		dismissAllowingStateLoss();
		GameScreen.GameScreenListener callback =
				(GameScreen.GameScreenListener) getParentFragment();
		callback.openMainMenu();
	}

	@Override
	public void setBoardStyle(int boardStyle) {
		boardPicker.setCurrentBoardStyle(boardStyle);
	}

	@Override
	public void onDestroyView() {
		// Removes the board picker's reference to this fragment before the view goes away.
		boardPicker.setOnBoardStyleChangedListener(null);

		// Released here; onActivityCreated builds a new component the next time the fragment is
		// attached.
		injector.releaseMainMenuComponent();
		super.onDestroyView();
	}

	public static MainMenuFragment newInstance() {
		MainMenuFragment f = new MainMenuFragment();
		// Non-cancelable, so outside touches and default back handling do not dismiss it; the key
		// listener in onCreateDialog handles back instead.
		f.setCancelable(false);
		return f;
	}

	@Override
	public void onLevelChanged(LevelPickerView levelPickerView) {
		// Each level change shows the star count stored for the level just picked.
		presenter.setStars(levelPickerView.getValue());
	}

	/**
	 * Board-picker callback; MenuPresenter.selectBoardStyle stores the value with
	 * MenuModel.saveBoardStyle.
	 */
	@Override
	public void onBoardStyleChanged(int boardStyle) {
		presenter.selectBoardStyle(boardStyle);
	}

	@Override
	public void setLevel(int level) {
		levelPicker.setValue(level);
	}

	@Override
	public void setMaxLevel(int maxLevel) {
		levelPicker.setMaxLevel(maxLevel);
	}
}
