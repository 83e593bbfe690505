/*
 * Callable counterpart of the Runnable wrapper: the task's result passes through unchanged, while
 * an Exception is logged and becomes null, so callers cannot tell it from a real null result.
 */
package com.b.a.c;

import java.util.concurrent.Callable;

// Calls a task and logs any exception, returning null in that case.
final class x implements Callable {
    final BackgroundWorker worker;
    final Callable task;

    x(BackgroundWorker worker, Callable callable) {
        this.worker = worker;
        this.task = callable;
    }

    @Override
    public final Object call() {
        try {
            return this.task.call();
        } catch (Exception e) {
            a.a.a.a.Fabric.getLogger().e("CrashlyticsCore", "Failed to execute task.", e);
            return null;
        }
    }
}
