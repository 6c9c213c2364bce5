package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task: work whose result Tasks.await takes.
 */
public abstract class Task<TResult> {

    /**
     * Does the work once and returns its result.
     */
    protected abstract TResult await() throws Exception;
}
