/*
 * Hosts the app's screen stack. onCreate builds a MainComponentImpl from the application's
 * component, takes the navigator, presenter, sound player and network monitor from it, and then
 * shows the classic game. Lifecycle callbacks are passed on to the banner AdView and the
 * presenter. The navigator reports each change of its tag stack through onFragmentStackChanged,
 * which sets the title and colour from the top fragment and sets the banner's visibility from the
 * top tag. A back press goes first to the navigator, then to the classic game fragment, then to
 * the default handling.
 */
package com.brivatix.chess.chessgame.main;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.brivatix.chess.chessgame.GameFragment;
import com.brivatix.chess.chessgame.GameToolbarHost;
import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.BackStackListener;
import com.brivatix.chess.chessgame.common.ChessApplication;
import com.brivatix.chess.chessgame.common.Navigator;
import com.brivatix.chess.chessgame.common.ads.rewarded.AdRequestWrapper;
import com.brivatix.chess.chessgame.common.executor.Executor;
import com.brivatix.chess.chessgame.common.network.NetworkMonitor;
import com.brivatix.chess.chessgame.component.MainComponent;
import com.brivatix.chess.chessgame.component.impl.MainComponentImpl;

import java.util.List;

public class MainActivity extends AppCompatActivity implements BackStackListener,
        MainContract.View {

    /**
     * Built once in onCreate and handed out by getComponent, which returns null if called before
     * onCreate has run.
     */
    private MainComponent mainComponent;
    private Navigator navigator;
    private MainContract.Presenter presenter;

    /**
     * Started in onCreate and stopped in onDestroy.
     */
    private Executor soundController;
    /**
     * Started last in onCreate and stopped first in onDestroy.
     */
    private NetworkMonitor musicController;

    private Toolbar toolbar;
    private View rootLayout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Measures onCreate as a Firebase Performance trace, stopped as the last step of the
        // method.
        Trace trace = FirebasePerformance.startTrace("mainOnCreateTrace");
        // Set before super.onCreate so the window is created without an action bar, which lets
        // setupToolbar install its own Toolbar as the action bar.
        setTheme(R.style.AppTheme_NoActionBar);

        super.onCreate(savedInstanceState);
        // Needs getApplication(), so it comes after super.onCreate; the cast requires the
        // application object to be a ChessApplication.
        mainComponent = new MainComponentImpl(this, ((ChessApplication) getApplication()).getAppComponent());
        // initializing the default values from xml.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // Every findViewById below depends on this inflate having run first.
        setContentView(R.layout.activity_main);

        setupToolbar();

        this.rootLayout = findViewById(R.id.rootView);

        adView = (AdView) findViewById(R.id.adView);
        // The listener reads the presenter field at click time, so it works even though presenter
        // is assigned further down.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                presenter.onAdClicked();
            }
        });

        navigator = mainComponent.getNavigator();

        presenter = mainComponent.getMainPresenter();
        soundController = mainComponent.getSoundPlayer();
        musicController = mainComponent.getNetworkMonitor();

        // Start order is sound player, navigator listener, presenter, stack refresh, then network
        // monitor; onDestroy stops the monitor and sound player in the reverse order.
        soundController.start();

        // The listener is registered before showClassicGame() below, so a notification caused by the
        // refresh can reach onFragmentStackChanged.
        navigator.setBackStackListener(this);
        presenter.start();

        navigator.showClassicGame();
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        musicController.start();

        trace.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated like the back key, so it takes the same
        // pop-or-delegate path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();

        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the banner pauses first, then the presenter pauses rewarded ads.
        adView.pause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        musicController.stop();
        soundController.stop();
        // The banner is destroyed before the presenter releases ad state and disconnects billing,
        // and all of this runs before super.onDestroy.
        adView.destroy();

        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Above the root a back press pops the top screen. At the root nothing is popped, so the
        // activity is not finished from here.
        if (!navigator.popBackStack()) {
            // At the root the top tag is the classic game's. The classic game handles back
            // itself (it opens the main menu); if the fragment is not found, the press is
            // dropped.
            if (navigator.getCurrentTag()
                    .equals("game_fragment_classic_game")) {
                // The cast requires the fragment under this tag to be a GameFragment; any other
                // type throws ClassCastException.
                GameFragment gameFragment = (GameFragment) getSupportFragmentManager()
                        .findFragmentByTag("game_fragment_classic_game");
                if (gameFragment != null) {
                    gameFragment.onBackRequested();
                }
            } else {
                // For any other tag at the root, default Activity back handling runs, which
                // normally finishes the activity.
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onFragmentStackChanged(List<String> tagStack) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() == 0) {
            return;
        }
        updateTitleAndColor(fragments);
        updateAdVisibility(tagStack);
    }

    private void updateTitleAndColor(List<Fragment> fragments) {
        // Treats the last fragment in the manager's list as the visible one. A fragment that does
        // not implement GameToolbarHost leaves the title, up arrow and background as they were.
        Fragment lastFragment = fragments.get(fragments.size() - 1);
        if (lastFragment instanceof GameToolbarHost) {
            GameToolbarHost hostedFragment = (GameToolbarHost) lastFragment;
            setTitle(hostedFragment.getToolbarTitle());
            // Not null here because setupToolbar installed the toolbar in onCreate.
            getSupportActionBar().setDisplayHomeAsUpEnabled(hostedFragment.isHomeAsUpEnabled());
            // getToolbarColor supplies a colour resource id, which ContextCompat.getColor resolves
            // to a colour value.
            rootLayout.setBackgroundColor(
                    ContextCompat.getColor(this, hostedFragment.getToolbarColor()));
        }
    }

    private void updateAdVisibility(List<String> tagStack) {
        if (tagStack.isEmpty()) {
            return;
        }
        String topFragmentTag = tagStack.get(tagStack.size() - 1);
        // GONE frees the banner's space on the pack and settings screens, and INVISIBLE keeps that
        // space reserved. For example, the top tag game_fragment_classic_game falls to the default
        // case and is INVISIBLE; only the challenge game shows the banner.
        switch (topFragmentTag) {
            case "challenge_pack_fragment":
            case "challenge_pack_list_fragment":
            case "settings_fragment":
                adView.setVisibility(View.GONE);
                break;
            case "game_fragment_challenge_game":
                adView.setVisibility(View.VISIBLE);
                break;
            default:
                adView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void loadAd(AdRequestWrapper adRequestWrapper) {
        // Called by the presenter when the banner may be shown; the wrapper carries the request
        // obtained from the ads manager.
        adView.loadAd(adRequestWrapper.getAdRequest());
    }

    @Override
    public void hideAd() {
        // Unlike hideAdView, this also calls adView.destroy() before hiding.
        adView.destroy();
        adView.setVisibility(View.INVISIBLE);
    }

    public void hideAdView() {
        adView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only sets visibility; the next stack change overrides it through updateAdVisibility.
     */
    public void showAdView() {
        adView.setVisibility(View.VISIBLE);
    }

    public MainComponent getComponent() {
        return mainComponent;
    }
}
