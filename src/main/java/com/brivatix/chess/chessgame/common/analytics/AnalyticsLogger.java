/*
 * Turns app events into Firebase Analytics events. Each public method picks an event name and,
 * where needed, builds a Bundle of parameters, and every path ends in sendEvent, which hands them
 * to the one FirebaseAnalytics handle. Several methods also log a second event with no parameters
 * whose name embeds a value such as a level or challenge id. Milestone methods for retention days,
 * start counts and cross-promo packages log only for listed values and ignore the rest. The only
 * state is the analytics handle, so calls may come in any order.
 */
package com.brivatix.chess.chessgame.common.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AnalyticsLogger{

    /**
     * Obtained once in the constructor; FirebaseAnalytics.getInstance returns a shared instance
     * for the app.
     */
    private final FirebaseAnalytics analytics;

    public AnalyticsLogger(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Unlike sendStringEvent, this keeps all three fields even when one is null or empty.
     */
    public void logLenParseError(String fen, String lenString, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("fen", fen);
        bundle.putString("len", lenString);
        bundle.putString("error", message);
        sendEvent("len_parse_error", bundle);
    }

    /**
     * Goes through sendStringEvent, so a null or empty message sends the event with no error
     * parameter.
     */
    public void logLegalMoveError(String message) {
        sendStringEvent("generate_legal_move_error", "error", message);
    }

    public void logCurrentPlayerNotHumanError() {
        logEvent("current_player_is_not_human_error");
    }

    public void logMainComponentNull() {
        logEvent("main_component_null");
    }

    /**
     * Records the position together with the move the engine produced and the move used in its
     * place.
     */
    public void logWrongEngineMove(String fen, String incorrectGeneratedMove, String replacementMove) {
        Bundle bundle = new Bundle();
        bundle.putString("fen", fen);
        bundle.putString("wrong_move", incorrectGeneratedMove);
        bundle.putString("replacement_move", replacementMove);
        sendEvent("wrong_engine_move", bundle);
    }

    public void logUserMove(String fen, String move, boolean reverted) {
        Bundle bundle = new Bundle();
        bundle.putString("fen", fen);
        bundle.putString("move", move);
        bundle.putBoolean("reverted", reverted);
        sendEvent("user_move", bundle);
    }

    /**
     * Logs two events: game_start with the level as an int parameter, and an event named after the
     * level with no parameters, e.g. level 3 gives level_start_3.
     */
    public void logGameStart(int level) {
        sendIntEvent("game_start", "level", level);
        logEvent("level_start_" + level);
    }

    public void logGameEnd(int level, String result, int hints, int undo, long timeInMs) {
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putString("result", result);
        bundle.putInt("hints", hints);
        bundle.putInt("undo", undo);
        bundle.putLong("time", timeInMs);
        sendEvent("game_end", bundle);

        // TextUtils.equals handles null, so a null result skips all three branches. E.g. level 2
        // with result "draw" logs game_end and then level_draw_2, while "loss" or any other string
        // logs only game_end.
        boolean win = TextUtils.equals(result, "win");
        if (win) {
            logEvent("level_win_" + level);
        }
        else {
            boolean draw = TextUtils.equals(result, "draw");
            if (draw) {
                logEvent("level_draw_" + level);
            }
            else {
                boolean stalemate = TextUtils.equals(result, "stalemate");
                if (stalemate){
                    logEvent("level_stalemate_" + level);
                }
            }
        }
    }

    public void logContinueGame() {
        logEvent("continue_game");
    }

    public void logContinueEmptyGame() {
        logEvent("continue_empty_game");
    }

    public void logEnPassantDialogShown() {
        logEvent("en_passant_dialog_shown");
    }

    /**
     * Works like logGameStart: challenge_start carries the id as a long parameter, plus an event
     * named after the id, e.g. challenge_start_42.
     */
    public void logChallengeStart(long challengeId) {
        sendLongEvent("challenge_start", "challenge_id", challengeId);
        logEvent("challenge_start_" + challengeId);
    }

    /**
     * Uses the same parameters as logGameEnd, with challenge_id in place of level, but logs no
     * extra event for the result.
     */
    public void logChallengeEnd(long challengeId, String result, int hints, int undos, long timeInMs) {
        Bundle bundle = new Bundle();
        bundle.putLong("challenge_id", challengeId);
        bundle.putString("result", result);
        bundle.putInt("hints", hints);
        bundle.putInt("undo", undos);
        bundle.putLong("time", timeInMs);
        sendEvent("challenge_end", bundle);
    }

    public void logActionUndo() {
        logEvent("action_undo");
    }

    public void logActionHint() {
        logEvent("action_hint");
    }

    public void logActionShare() {
        logEvent("action_share");
    }

    public void logChessPremiumShow() {
        logEvent("chess_premium_show");
    }

    public void logChessPremiumBuy() {
        logEvent("chess_premium_buy");
    }

    public void logChessPremiumSuccess() {
        logEvent("chess_premium_success");
    }

    public void logAdRewardedLoaded() {
        logEvent("ad_rewarded_loaded");
    }

    public void logAdRewardedStart() {
        logEvent("ad_rewarded_start");
    }

    public void logAdRewardedReward() {
        logEvent("ad_rewarded_reward");
    }

    /**
     * The ad error code goes into an int parameter named errorCode.
     */
    public void logAdRewardedFailed(int errorCode) {
        sendIntEvent("ad_rewarded_failed", "errorCode", errorCode);
    }

    public void logAdInterstitialClicked() {
        logEvent("ad_interstitial_clicked");
    }

    public void logAdBannerClicked() {
        logEvent("ad_banner_clicked");
    }

    /**
     * A null or empty source sends consent_show with an empty Bundle.
     */
    public void logConsentShow(String source) {
        sendStringEvent("consent_show", "source", source);
    }

    public void logConsentNeeded() {
        logEvent("consent_needed");
    }

    public void logConsentNotNeeded() {
        logEvent("consent_not_needed");
    }

    public void logConsentAccepted() {
        logEvent("consent_accepted");
    }

    public void logConsentFailed() {
        logEvent("consent_failed");
    }


    public void logConsentRevoke() {
        logEvent("consent_revoke");
    }

    /**
     * Only two package names map to events, and any other name logs nothing. A null name throws
     * NullPointerException from the string switch. These names must match the PromoConfig package
     * names for shows to be counted.
     */
    public void logCrossPromoShow(String packageName) {
        switch (packageName) {
            case "brivatix.free.sudoku":
                logEvent("cross_sudoku_show");
                break;
            case "rb.checkers.damas":
                logEvent("cross_draughts_show");
                break;
        }
    }

    /**
     * Uses the same package mapping as logCrossPromoShow, with install event names.
     */
    public void logCrossPromoInstall(String packageName) {
        switch (packageName) {
            case "brivatix.free.sudoku":
                logEvent("cross_sudoku_install");
                break;
            case "rb.checkers.damas":
                logEvent("cross_draughts_install");
                break;
        }
    }

    public void logChessPremiumSettings() {
        logEvent("chess_premium_settings");
    }

    public void logRateAppSettings() {
        logEvent("rate_app_settings");
    }

    public void logCrossDraughtsSettings() {
        logEvent("cross_draughts_settings");
    }

    public void logCrossSudokuSettings() {
        logEvent("cross_sudoku_settings");
    }

    public void logRateAppShow() {
        logEvent("rate_app_show");
    }

    public void logRateAppLike() {
        logEvent("rate_app_like");
    }

    public void logRateAppStore() {
        logEvent("rate_app_store");
    }

    /**
     * Unlike logChallengeStart, sends only the event named with the id, with no parameterised
     * event.
     */
    public void logChallengeSolved(long challengeId) {
        logEvent("challenge_solved_" + challengeId);
    }

    /**
     * Logs only for calendar days one to three after install; day zero and later days log nothing.
     * E.g. an install at 23:50 and a call at 00:10 the next day give days = 1 and retention_d1,
     * though only twenty minutes have passed.
     */
    public void logRetention(long installTime, long currentTimeInMs) {
        int days = daysBetween(installTime, currentTimeInMs);
        switch (days) {
            case 1:
                logEvent("retention_d1");
                break;
            case 2:
                logEvent("retention_d2");
                break;
            case 3:
                logEvent("retention_d3");
                break;
        }
    }

    // Whole calendar days between two timestamps, ignoring the time of day
    private int daysBetween(long firstTime, long secondTime) {
        // Calendar.getInstance uses the default time zone, so the truncation below yields the
        // device's local midnight.
        Calendar day1 = Calendar.getInstance();
        day1.setTimeInMillis(firstTime);

        Calendar day2 = Calendar.getInstance();
        day2.setTimeInMillis(secondTime);

        day1.set(Calendar.HOUR_OF_DAY, 0);
        day1.set(Calendar.MINUTE, 0);
        day1.set(Calendar.SECOND, 0);
        day1.set(Calendar.MILLISECOND, 0);

        day2.set(Calendar.HOUR_OF_DAY, 0);
        day2.set(Calendar.MINUTE, 0);
        day2.set(Calendar.SECOND, 0);
        day2.set(Calendar.MILLISECOND, 0);

        // Math.abs makes the argument order irrelevant, so a current time earlier than the install
        // time still gives a positive day count.
        long diff = Math.abs(day2.getTimeInMillis() - day1.getTimeInMillis());

        // Rounded, so a 23- or 25-hour day across a daylight-saving change still counts as one.
        return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Only the listed milestone counts produce an event; e.g. 6 or 101 logs nothing.
     */
    public void logGameStartByCount(int startCount) {
        switch (startCount) {
            case 1:
                logEvent("game_start_1");
                break;

            case 2:
                logEvent("game_start_2");
                break;

            case 3:
                logEvent("game_start_3");
                break;

            case 4:
                logEvent("game_start_4");
                break;

            case 5:
                logEvent("game_start_5");
                break;

            case 10:
                logEvent("game_start_10");
                break;

            case 15:
                logEvent("game_start_15");
                break;

            case 25:
                logEvent("game_start_25");
                break;

            case 50:
                logEvent("game_start_50");
                break;

            case 100:
                logEvent("game_start_100");
                break;

            default:
                // ignore rest
        }
    }

    /**
     * Every event from this class passes through here, so this is the one place that reaches
     * FirebaseAnalytics.
     */
    private void sendEvent(String name, Bundle params) {
        analytics.logEvent(name, params);
    }

    /**
     * Wraps one typed value in a new Bundle under the given parameter name; sendIntEvent does the
     * same for int.
     */
    private void sendLongEvent(String name, String paramName, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong(paramName, value);
        sendEvent(name, bundle);
    }

    private void sendIntEvent(String name, String paramName, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(paramName, value);
        sendEvent(name, bundle);
    }

    /**
     * Drops the parameter when the value is null or empty, but still sends the event.
     */
    private void sendStringEvent(String name, String paramName, String value) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(paramName, value);
        }
        sendEvent(name, bundle);
    }

    /**
     * Passes an empty parameter name, so the event goes out with an empty Bundle.
     */
    private void logEvent(String name) {
        logEvent(name, "");
    }

    /**
     * A non-empty param becomes a flag-style long parameter set to 1. In this class its only
     * caller is logEvent(String), which passes an empty name.
     */
    private void logEvent(String name, String param) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(param)) {
            bundle.putLong(param, 1L);
        }
        sendEvent(name, bundle);
    }
}
