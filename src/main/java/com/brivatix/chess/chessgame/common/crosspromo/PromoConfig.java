package com.brivatix.chess.chessgame.common.crosspromo;

/**
 * Describes one promoted app: its package name and the resources for its icon, title and message.
 */
public interface PromoConfig {

    String getPackageName();

    int getIconResId();

    int getTitleResId();

    int getMessageResId();
}
