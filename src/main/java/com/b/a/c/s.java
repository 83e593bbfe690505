package com.b.a.c;

import java.util.concurrent.Callable;

// Returns whether a marker from a previous crash existed, deleting it if so.
final class s implements Callable {
    private final y a_3;

    public s(y crashMarker) {
        this.a_3 = crashMarker;
    }

    @Override
    public final Object call() {
        if (!this.a_3.b().exists()) {
            return Boolean.FALSE;
        }
        a.a.a.a.f.a().a("CrashlyticsCore", "Found previous crash marker.");
        this.a_3.b().delete();
        return Boolean.TRUE;
    }
}
