// Stand-in for the tasks library's task: here always one that has already succeeded.
package com.google.android.gms.tasks;

/**
 * A finished, successful task with its result.
 */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /** Calls the listener at once with the result. */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }
}
