package com.brivatix.chess.chessgame.settings;

import android.os.Bundle;
import android.support.v4.app.j;
import android.support.v7.preference.Preference;
import android.support.v7.preference.g;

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
public class SettingsFragment extends g
        implements Preference.c,
        GameToolbarHost,
        Preference.d,
        SettingsContract.SettingsView {

    /**
     * Each fragment owns its own registry, and the settings presenter it hands out is released
     * again in B before super.B() runs.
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

    /**
     * The ConstantConditions suppression covers the chained get() below, whose result is used
     * without a null check.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // A null activity stops here with an exception instead of reaching the registry.
        j activity = p();
        if (activity == null)
            throw new IllegalStateException("Activity is null");

        injector.initChallengePresenter(activity, this);
        presenter = injector.
                getSettingsPresenter().
                get();
        // The cross-app entries are refreshed only here, while refreshAll runs both here and again
        // in z.
        presenter.refreshDraughtsVisibility();
        presenter.refreshSudokuVisibility();
        presenter.refreshAll();
    }

    @Override
    public void a(Bundle savedInstanceState, String rootKey) {
        // The five keys looked up below must match keys declared in R.xml.preferences, which is
        // inflated first.
        e(R.xml.preferences);

        draughtsPreference = a(
                a(R.string.settings_play_draughts_key)
        );
        sudokuPreference = a(
                a(R.string.settings_play_sudoku_key)
        );
        personalizedAdsPreference = a(
                a(R.string.settings_personalized_ads_key)
        );
        premiumPreference = a(
                a(R.string.settings_chess_premium_key)
        );
        ratePreference = a(
                a(R.string.settings_rate_app_key)
        );
    }

    @Override
    public void setPersonalizedAds(boolean value) {
        personalizedAdsPreference.b(value);
    }

    @Override
    public void setPremiumChecked(boolean isLocked) {
        premiumPreference.b(isLocked);
    }

    @Override
    public void setDraughtsChecked(boolean isVisible) {
        draughtsPreference.b(isVisible);
    }

    @Override
    public void setSudokuChecked(boolean isVisible) {
        sudokuPreference.b(isVisible);
    }

    @Override
    public void z() {
        super.z();
        // The casts are needed because this class implements both Preference.c and Preference.d,
        // so a bare this would be ambiguous between the two a overloads. Only the ads entry is
        // registered as Preference.c.
        draughtsPreference.a((Preference.d) this);
        sudokuPreference.a((Preference.d) this);
        premiumPreference.a((Preference.d) this);
        personalizedAdsPreference.a((Preference.c) this);
        ratePreference.a((Preference.d) this);
        presenter.refreshAll();
    }

    @Override
    public void A() {
        super.A();
        // A null also needs the cast to pick the overload.
        draughtsPreference.a((Preference.d) null);
        sudokuPreference.a((Preference.d) null);
        premiumPreference.a((Preference.d) null);
        personalizedAdsPreference.a((Preference.c) null);
        ratePreference.a((Preference.d) null);
    }

    @Override
    public boolean a(Preference preference) {
        // Entries are matched by key, not identity, so these keys must be distinct because the
        // first match wins. Any other key, including the ads toggle, returns false.
        String preferenceKey = preference.C();

        if(preferenceKey.equals(draughtsPreference.C())) {
            presenter.onDraughtsClicked();
            return true;
        }

        if(preferenceKey.equals(sudokuPreference.C())) {
            presenter.onSudokuClicked();
            return true;
        }

        if (preferenceKey.equals(premiumPreference.C())) {
            presenter.onPremiumClicked();
            return true;
        }

        if (preferenceKey.equals(ratePreference.C())) {
            presenter.onRateClicked();
            return true;
        }
        return false;
    }

    @Override
    public void B() {
        injector.releaseSettingsPresenter();
        super.B();
    }

    @Override
    public String getToolbarTitle() {
        return a(R.string.menu_settings);
    }

    @Override
    public boolean isChallengeMode() {
        return true;
    }

    @Override
    public int getToolbarColor() {
        return R.color.white;
    }

    @Override
    public boolean a(Preference preference, Object newValue) {
        if (preference.C().equals(personalizedAdsPreference.C())) {
            // The cast assumes the new value is a Boolean. Any other type throws
            // ClassCastException, and null throws on unboxing.
            presenter.onAdsToggled((boolean) newValue);
            return true;
        }
        return false;
    }
}
