package com.brivatix.chess.chessgame.common.rate;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

/**
 * Keeps the rate-app prompt's answers and showings in the app preferences.
 */
public class DialogController {

    // App preferences.
    private final DialogHost host;


    //Constructs new DialogController.
    public DialogController(final DialogHost host) {
        this.host = host;
    }


    // Counts one more game start.
    public void countGameStart() {
        // Counting is left entirely to the app preferences.
        host.countGameStart();
    }

    // Records that the rate-app question was shown.
    public void recordShown() {
        host.markRateAppShown();
    }

    // Records that the user went to rate the app.
    public void recordRated() {
        navigateTo(4);
    }

    // Records that the user chose to rate later.
    public void recordLater() {
        navigateTo(3);
    }

    // Records that the user likes the app.
    public void recordLike() {
        navigateTo(2);
    }

    // Records that the user does not like the app.
    public void recordNo() {
        navigateTo(1);
    }

    /**
     * States are passed to the app preferences unchanged, with no range check; only 1 to 4 are
     * sent from here.
     */
    private void navigateTo(final int step) {
        host.setRateAppState(step);
    }
}
