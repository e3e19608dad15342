/*
 * Named actions a dialog reports back to its host through GameScreenListener.onDialogAction.
 */
package com.brivatix.chess.chessgame.common.dialog.action;

public enum DialogAction
{
	CANCEL_REPEAT_CHALLENGE,
	REPEAT_GAME,
	NEXT_LEVEL,
	NEXT_CHALLENGE,
	GAME_SUMMARY_CLOSED,
	BUY_CHESS_PREMIUM,
	CANCEL_CHESS_PREMIUM_OFFER,
	RATE_APP_NOW,
	RATE_APP_LATER,
	RATE_APP_POSITIVE,
	RATE_APP_NEGATIVE,
	CONSENT_ACCEPTED
}
