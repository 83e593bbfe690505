package com.b.a.c;

import java.util.concurrent.Callable;

// Reports whether the initialization marker is still there: the last start did not finish.
final class l implements Callable {
    final h a;

    l(h core) {
        this.a = core;
    }

    @Override
    public final Object call() {
        return Boolean.valueOf(this.a.u.b().exists());
    }
}
