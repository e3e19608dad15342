/*
 * Builds the piece entity for a numeric type code: 1 pawn, 2 knight, 3 bishop, 4 rook, 5 queen, 6
 * king, the same codes each entity class passes to its superclass.
 */
package com.brivatix.chess.chessgame.game.pieces;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.entity.EntityFactory;
import com.brivatix.chess.chessgame.game.player.Side;

public class ChessEntityFactory implements EntityFactory {

    @Override
    public Entity createEntity(Side side, int type) {
        switch (type) {
            case 1:
                return new PawnEntity(side);
            case 2:
                return new KnightEntity(side);
            case 3:
                return new BishopEntity(side);
            case 4:
                return new RookEntity(side);
            case 5:
                return new QueenEntity(side);
            case 6:
                return new KingEntity(side);
            default:
                // Any other code, including 0, throws IllegalArgumentException.
                throw new IllegalArgumentException("Unknown entity type = " + type);
        }
    }

}
