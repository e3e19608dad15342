/*
 * Builds the two players for a new game from a FEN string. The first list entry is always a human
 * on the chosen side. The second is its opponent: a ComPlayer in player-vs-computer mode, or
 * another HumanPlayer otherwise. The side the FEN names to move gets an EnPassantAction, and the
 * other side gets a DisabledAction.
 */
package com.brivatix.chess.chessgame.game.player;

import com.brivatix.chess.chessgame.game.notation.parser.FenParser;
import com.brivatix.chess.chessgame.game.move.action.Action;
import com.brivatix.chess.chessgame.game.move.action.DisabledAction;
import com.brivatix.chess.chessgame.game.move.action.EnPassantAction;

import java.util.ArrayList;
import java.util.List;

public class DefaultPlayerPairFactory implements PlayerPairFactory {

    private final FenParser fenParser;

    public DefaultPlayerPairFactory(final FenParser parser) {
        super();
        fenParser = parser;
    }

    @Override
    public List<Player> createPlayers(final String fen, final Side side, final int level,
            final GameMode gameMode) {
        List<Player> pair = new ArrayList<Player>(2);

        boolean enabled = false;
        // For example, side WHITE with a FEN whose active colour is "b" leaves the human disabled
        // and starts the opponent enabled.
        if (side == fenParser.parseSide(fen)) {
            enabled = true;
        }

        // in PvC game level is used
        pair.add(new HumanPlayer(side, createState(enabled)));
        if (gameMode == GameMode.PLAYER_VS_COM) {
            pair.add(new ComPlayer(side.opponent(), createState(!enabled), level));
        } else {
            pair.add(new HumanPlayer(side.opponent(), createState(!enabled)));
        }

        return pair;
    }

    private Action createState(final boolean enable) {
        if (enable) {
            return new EnPassantAction();
        }

        return new DisabledAction();
    }

}
