package com.brivatix.chess.chessgame.common.rate;

import com.brivatix.chess.chessgame.common.preferences.AppPreferences;

/**
 * Controller that forwards dialog steps to its host.
 */
public class DialogController {

    // Dialog host.
    private final AppPreferences host;


    //Constructs new DialogController.
    public DialogController(final AppPreferences host) {
        this.host = host;
    }


    // Dismisses dialog.
    public void dismiss() {
        // Dismissal is left entirely to the host.
        host.countGameStart();
    }

    // Records that the rate-app question was shown.
    public void recordShown() {
        host.markRateAppShown();
    }

    // Show fourth step.
    public void showStepFour() {
        navigateTo(4);
    }

    // Show third step.
    public void showStepThree() {
        navigateTo(3);
    }

    // Show second step.
    public void showStepTwo() {
        navigateTo(2);
    }

    // Show first step.
    public void showStepOne() {
        navigateTo(1);
    }

    /**
     * Step numbers are passed to the host unchanged, with no range check; only 1 to 4 are sent
     * from here.
     */
    private void navigateTo(final int step) {
        host.setRateAppState(step);
    }
}
