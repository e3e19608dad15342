/*
 * Creates the presenter for the main menu screen.
 */
package com.brivatix.chess.chessgame.component;

import com.brivatix.chess.chessgame.main.menu.MenuContract;

public interface MainMenuComponent {

    MenuContract.Presenter createMainMenuScreen();
}
