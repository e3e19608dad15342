package com.brivatix.chess.chessgame.common;

import android.app.Application;
import android.content.Context;

import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.impl.AppComponentImpl;

public class ChessApplication extends Application {

    private AppComponent navigator;

    @Override
    public void onCreate() {
        super.onCreate();
        // When this check returns true, setup stops here and navigator stays null, so getAppComponent
        // returns null for the rest of the process.
        if(com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess((Context) this)) {
            return;
        }
        com.squareup.leakcanary.LeakCanary.install(this);
        navigator = new AppComponentImpl(this);
    }

    public AppComponent getAppComponent() {
        return navigator;
    }

}
