package com.b.a.c;

// Runs a task and logs any exception instead of letting it propagate.
final class w implements Runnable {
    final v b;
    final Runnable a_3;

    w(v worker, Runnable runnable) {
        this.b = worker;
        this.a_3 = runnable;
    }

    @Override
    public final void run() {
        try {
            this.a_3.run();
        } catch (Exception e) {
            a.a.a.a.f.a().c("CrashlyticsCore", "Failed to execute task.", e);
        }
    }
}
