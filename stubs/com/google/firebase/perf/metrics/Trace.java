// Stand-in for the performance SDK's trace: keeps its start time and logs the duration at stop.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/**
 * A named time measurement, started on creation.
 */
public class Trace {
    private final String name;
    private final long startMillis = SystemClock.elapsedRealtime();

    public Trace(String name) {
        this.name = name;
    }

    /** Logs the time since the start. */
    public void stop() {
        Log.d("Trace", name + ": " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
    }
}
