// Stand-in for Play Core's Task: completes on a later turn of the main looper,
// and its listeners run there, posted; see README.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<ResultT> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    private Task() {
    }

    // Stand-in helper (not Play Core API): a task that succeeds with result on a later main-looper turn.
    public static <ResultT> Task<ResultT> succeedLater(ResultT result) {
        Task<ResultT> task = new Task<>();
        task.main.post(() -> task.complete(result, null));
        return task;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized ResultT getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Play Core throws RuntimeExecutionException here; this stub throws a plain
            // RuntimeException that wraps the cause.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    private void whenComplete(Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(action);
                return;
            }
        }
        main.post(action);
    }

    private void complete(ResultT result, Exception exception) {
        List<Runnable> actions;
        synchronized (this) {
            this.complete = true;
            this.result = result;
            this.exception = exception;
            actions = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : actions) {
            main.post(action);
        }
    }
}
