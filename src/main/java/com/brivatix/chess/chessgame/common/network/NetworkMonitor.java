/*
 * Contract for watching connectivity: start and stop bracket monitoring, listeners are added and
 * removed in between, and ConnectivityListener.NO_OP is a listener that ignores every change.
 */
package com.brivatix.chess.chessgame.common.network;

public interface NetworkMonitor {

    interface ConnectivityListener {

        ConnectivityListener NO_OP = new ConnectivityListener() {
            @Override
            public void onConnectivityChanged(boolean connected) {

            }
        };

        void onConnectivityChanged(boolean connected);
    }

    void start();

    void stop();

    void addListener(ConnectivityListener listener);

    void removeListener(ConnectivityListener listener);

}
