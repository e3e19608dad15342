package com.brivatix.chess.chessgame.game.animation;

import android.animation.PropertyValuesHolder;

/**
 * Factory of property value holders for position animations.
 */
public class PositionAnimations {

    /**
     * Creates a PropertyValuesHolder for a horizontal animation of the view.
     *
     * @param values Values for animation.
     * @return PropertyValuesHolder
     */
    public static PropertyValuesHolder createPositionXHolder(float... values) {
        // The animator finds a setPositionX(float) setter on the target by this property name, so
        // the target must have one.
        return PropertyValuesHolder.ofFloat("positionX", values);
    }

    /**
     * Creates a PropertyValuesHolder for a vertical animation of the view.
     *
     * @param values Values for animation.
     * @return PropertyValuesHolder
     */
    public static PropertyValuesHolder createPositionYHolder(float... values) {
        // Same rule as above: the target needs a setPositionY(float) setter.
        return PropertyValuesHolder.ofFloat("positionY", values);
    }

}
