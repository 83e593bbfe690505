/*
 * Wraps a Runnable so that an Exception from it is logged under the CrashlyticsCore tag and
 * swallowed, keeping the calling thread running; Errors are not caught.
 */
package com.b.a.c;

// Runs a task and logs any exception instead of letting it propagate.
final class w implements Runnable {
    final BackgroundWorker worker;
    final Runnable task;

    w(BackgroundWorker worker, Runnable runnable) {
        this.worker = worker;
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Exception e) {
            a.a.a.a.Fabric.getLogger().e("CrashlyticsCore", "Failed to execute task.", e);
        }
    }
}
