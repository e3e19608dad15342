/*
 * Empty class; EntitlementFactory passes a new instance into each SkuEntitlement.
 */
package com.brivatix.chess.chessgame.common.billing.rules;

public class Placeholder {
}
