/*
 * Relays connectivity changes to registered listeners: start registers a receiver for
 * CONNECTIVITY_ACTION on the application context, and each matching broadcast gives every listener
 * the current connected state. stop unregisters it, so calls must pair start then stop, since
 * Android throws IllegalArgumentException when unregistering a receiver that is not registered.
 */
package com.brivatix.chess.chessgame.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityMonitor implements NetworkMonitor {

    private final IntentFilter connectivityFilter;
    private final ConnectivityManager connectivityManager;

    /**
     * Plain ArrayList iterated by the receiver: a listener adding or removing listeners inside
     * onConnectivityChanged causes ConcurrentModificationException, and a listener added twice is
     * notified twice.
     */
    private final List<ConnectivityListener> listeners = new ArrayList<>();
    private final Context appContext;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                for (ConnectivityListener listener : listeners) {
                    listener.onConnectivityChanged(isConnected());
                }
            }
        }
    };

    public ConnectivityMonitor(Context context) {
        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.appContext = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void start() {
        appContext.registerReceiver(receiver, connectivityFilter);
    }

    @Override
    public void stop() {
        appContext.unregisterReceiver(receiver);
    }

    @Override
    public void addListener(ConnectivityListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
    }

    private boolean isConnected() {
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; a network still connecting already counts as connected.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }
}
