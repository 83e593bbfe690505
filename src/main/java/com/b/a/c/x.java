package com.b.a.c;

import java.util.concurrent.Callable;

// Calls a task and logs any exception, returning null in that case.
final class x implements Callable {
    final v b;
    final Callable a_3;

    x(v worker, Callable callable) {
        this.b = worker;
        this.a_3 = callable;
    }

    @Override
    public final Object call() {
        try {
            return this.a_3.call();
        } catch (Exception e) {
            a.a.a.a.f.a().c("CrashlyticsCore", "Failed to execute task.", e);
            return null;
        }
    }
}
