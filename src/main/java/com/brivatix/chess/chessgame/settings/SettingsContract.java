package com.brivatix.chess.chessgame.settings;

/**
 * The settings screen's presenter and view, as SettingsActions and SettingsFragment implement them.
 */
public interface SettingsContract {

    interface SettingsPresenter {

        void onDraughtsClicked();

        void onSudokuClicked();

        void onPremiumClicked();

        void onRateClicked();

        void onAdsToggled(boolean isEnabled);

        void refreshDraughtsVisibility();

        void refreshSudokuVisibility();

        /**
         * Updates the personalized-ads and premium entries only.
         */
        void refreshAll();
    }

    /**
     * Each member shows or hides one entry of the settings screen.
     */
    interface SettingsView {

        void setPersonalizedAds(boolean isVisible);

        void setPremiumChecked(boolean isVisible);

        void setDraughtsChecked(boolean isVisible);

        void setSudokuChecked(boolean isVisible);
    }
}
