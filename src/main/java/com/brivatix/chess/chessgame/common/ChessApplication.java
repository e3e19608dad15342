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
        // When this check returns true, setup stops here and navigator stays null, so getNavigator
        // returns null for the rest of the process.
        if(com.b.a.a_2.a((Context) this)) {
            return;
        }
        com.b.a.a_2.a(this);
        navigator = new AppComponentImpl(this);
    }

    public AppComponent getNavigator() {
        return navigator;
    }

}
