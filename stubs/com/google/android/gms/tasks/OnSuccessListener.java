// Stand-in for the tasks library's success listener.
package com.google.android.gms.tasks;

/**
 * Told the result of a task that succeeded.
 */
public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
