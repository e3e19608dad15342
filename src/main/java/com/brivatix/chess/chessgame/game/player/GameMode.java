package com.brivatix.chess.chessgame.game.player;

/** the game mode */
public enum GameMode {
    /**
     * PLAYER_VS_COM makes the opponent a ComPlayer. Otherwise both players are human.
     */
    PLAYER_VS_COM, PLAYER_VS_PLAYER
}
