/*
 * Creates the presenter for the settings screen.
 */
package com.brivatix.chess.chessgame.component;

import com.brivatix.chess.chessgame.settings.SettingsContract.SettingsPresenter;

public interface SettingsComponent {

    SettingsPresenter createSettingsScreen();
}
