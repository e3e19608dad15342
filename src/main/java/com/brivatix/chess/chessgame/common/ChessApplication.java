package com.brivatix.chess.chessgame.common;

import android.app.Application;

import com.brivatix.chess.chessgame.component.AppComponent;
import com.brivatix.chess.chessgame.component.impl.AppComponentImpl;

public class ChessApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // When this check returns true, setup stops here and appComponent stays null, so getAppComponent
        // returns null for the rest of the process.
        if(com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        com.squareup.leakcanary.LeakCanary.install(this);
        appComponent = new AppComponentImpl(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

}
