/*
 * Acts as the view of the settings screen: it inflates the preference XML, looks up five entries
 * by key, and forwards clicks and the ads toggle to a presenter obtained from its own
 * PresenterRegistry. Order matters: onCreatePreferences fills the preference fields,
 * onActivityCreated builds the presenter and runs the first refresh, onResume attaches listeners
 * and refreshes again, onPause detaches them, and onDestroy releases the presenter. The view
 * setters only change the visibility of the looked-up entries.
 */
package com.brivatix.chess.chessgame.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.brivatix.chess.chessgame.GameToolbarHost;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.presenter.PresenterRegistry;

/**
 *
 * This class is used just to show user settings regarding the application
 * If you follow MVP approach:
 *
 * * This is the view
 * * {@link SettingsActions} is the presenter
 * * {@link SettingsFeatures} is the model
 *
 */
public class SettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener,
        GameToolbarHost,
        Preference.OnPreferenceClickListener,
        SettingsContract.SettingsView {

    /**
     * Each fragment owns its own registry, and the settings presenter it hands out is released
     * again in onDestroy before super.onDestroy() runs.
     */
    private final PresenterRegistry injector = new PresenterRegistry();
    private SettingsContract.SettingsPresenter presenter;
    private Preference personalizedAdsPreference;
    private Preference premiumPreference;
    private Preference ratePreference;
    private Preference draughtsPreference;
    private Preference sudokuPreference;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getActivity returns null when the fragment is not attached, and the registry needs an
        // activity to build the presenter, so this fails fast.
        FragmentActivity activity = getActivity();
        if (activity == null)
            throw new IllegalStateException("Activity is null");

        // The registry is initialised with this view first; getSettingsPresenter is used only
        // after that to create the screen presenter.
        injector.initSettingsPresenter(activity, this);
        presenter = injector.
                getSettingsPresenter().
                createSettingsScreen();
        // The cross-app entries are refreshed only here, while refreshAll runs both here and again
        // in onResume.
        presenter.refreshDraughtsVisibility();
        presenter.refreshSudokuVisibility();
        presenter.refreshAll();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Each key string must exist in the XML, because the fields found here are later used
        // without null checks.
        addPreferencesFromResource(R.xml.preferences);

        draughtsPreference = findPreference(
                getString(R.string.settings_play_draughts_key)
        );
        sudokuPreference = findPreference(
                getString(R.string.settings_play_sudoku_key)
        );
        personalizedAdsPreference = findPreference(
                getString(R.string.settings_personalized_ads_key)
        );
        premiumPreference = findPreference(
                getString(R.string.settings_chess_premium_key)
        );
        ratePreference = findPreference(
                getString(R.string.settings_rate_app_key)
        );
    }

    @Override
    public void setPersonalizedAds(boolean isVisible) {
        personalizedAdsPreference.setVisible(isVisible);
    }

    @Override
    public void setPremiumChecked(boolean isVisible) {
        premiumPreference.setVisible(isVisible);
    }

    @Override
    public void setDraughtsChecked(boolean isVisible) {
        draughtsPreference.setVisible(isVisible);
    }

    @Override
    public void setSudokuChecked(boolean isVisible) {
        sudokuPreference.setVisible(isVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the ads entry gets the OnPreferenceChangeListener.
        draughtsPreference.setOnPreferenceClickListener(this);
        sudokuPreference.setOnPreferenceClickListener(this);
        premiumPreference.setOnPreferenceClickListener(this);
        personalizedAdsPreference.setOnPreferenceChangeListener(this);
        ratePreference.setOnPreferenceClickListener(this);
        presenter.refreshAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are cleared while paused so no presenter call arrives until onResume
        // reattaches them.
        draughtsPreference.setOnPreferenceClickListener(null);
        sudokuPreference.setOnPreferenceClickListener(null);
        premiumPreference.setOnPreferenceClickListener(null);
        personalizedAdsPreference.setOnPreferenceChangeListener(null);
        ratePreference.setOnPreferenceClickListener(null);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The key is compared with each stored entry in turn; a match calls the matching presenter
        // method and returns true to mark the click handled, and any other key returns false.
        String preferenceKey = preference.getKey();

        if(preferenceKey.equals(draughtsPreference.getKey())) {
            presenter.onDraughtsClicked();
            return true;
        }

        if(preferenceKey.equals(sudokuPreference.getKey())) {
            presenter.onSudokuClicked();
            return true;
        }

        if (preferenceKey.equals(premiumPreference.getKey())) {
            presenter.onPremiumClicked();
            return true;
        }

        if (preferenceKey.equals(ratePreference.getKey())) {
            presenter.onRateClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The presenter is released while the fragment is still intact, before the superclass
        // teardown.
        injector.releaseSettingsPresenter();
        super.onDestroy();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.menu_settings);
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.white;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the ads entry is matched; newValue is cast to boolean, so that entry must hold a
        // boolean, and returning true lets the new value be stored.
        if (preference.getKey().equals(personalizedAdsPreference.getKey())) {
            presenter.onAdsToggled((boolean) newValue);
            return true;
        }
        return false;
    }
}
