/*
 * Defines the two sides of the main screen: the presenter receives MainActivity's lifecycle steps
 * and banner clicks, and the view loads or hides the banner when the presenter asks.
 */
package com.brivatix.chess.chessgame.main;

import com.brivatix.chess.chessgame.common.ads.rewarded.AdRequestWrapper;

/**
 * Contract between MainActivity (View) and MainPresenter.
 */
public interface MainContract {

    interface View {

        void loadAd(AdRequestWrapper adRequestWrapper);

        void hideAd();
    }

    interface Presenter {

        void start();

        void resume();

        void pause();

        void destroy();

        void onAdClicked();

    }
}
