/*
 * Declares what a screen reports to its host about the toolbar: the title, whether the up arrow
 * shows, and a color.
 */
package com.brivatix.chess.chessgame;

public interface GameToolbarHost {

    String getToolbarTitle();

    boolean isHomeAsUpEnabled();

    int getToolbarColor();
}
