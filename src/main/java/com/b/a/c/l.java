/*
 * Callable that checks, on every call, whether core's initialization marker file exists and
 * returns the answer as a Boolean.
 */
package com.b.a.c;

import java.util.concurrent.Callable;

// Reports whether the initialization marker is still there: the last start did not finish.
final class l implements Callable {
    final h core;

    l(h core) {
        this.core = core;
    }

    @Override
    public final Object call() {
        return Boolean.valueOf(this.core.initializationMarker.getMarkerFile().exists());
    }
}
