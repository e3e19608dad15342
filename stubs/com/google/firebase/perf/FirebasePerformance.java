// Stand-in for the performance SDK's entry point: starts traces that only measure.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/**
 * Starts named traces.
 */
public class FirebasePerformance {

    /** Starts a trace now. */
    public static Trace startTrace(String name) {
        return new Trace(name);
    }
}
