/*
 * A yes-or-no check; ConditionalStep runs only when every one holds.
 */
package com.brivatix.chess.chessgame.common.rules.conditions;

public interface Condition {

	boolean isMet();

}
