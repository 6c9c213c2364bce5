package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for Google Play services' Tasks: waits for a Task on the calling thread.
 */
public final class Tasks {
    private Tasks() {
    }

    /**
     * No main-thread check, unlike Play services, which throws there.
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
        try {
            return task.await();
        } catch (Exception e) {
            throw new ExecutionException(e);
        }
    }
}
