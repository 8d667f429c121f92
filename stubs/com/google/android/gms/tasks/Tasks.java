// Stand-in for Google Play services' Tasks: runs a Callable on an executor and completes its Task on the
// main looper; see README.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        Task<TResult> task = new Task<>();
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                TResult result = callable.call();
                main.post(() -> task.complete(result, null));
            } catch (Exception e) {
                main.post(() -> task.complete(null, e));
            }
        });
        return task;
    }
}
