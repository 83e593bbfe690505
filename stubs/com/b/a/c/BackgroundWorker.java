// Stand-in for the crash-report SDK's background worker: one daemon thread; tasks run through w and x.
package com.b.a.c;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

final class BackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "crash-report worker");
        thread.setDaemon(true);
        return thread;
    });

    /** Queues a task; w logs what it throws. */
    final void execute(Runnable task) {
        executor.execute(new w(this, task));
    }

    /** Queues a task; x logs what it throws and gives null then. */
    final Future submit(Callable task) {
        return executor.submit(new x(this, task));
    }
}
