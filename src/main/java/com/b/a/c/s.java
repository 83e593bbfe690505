/*
 * Callable that detects a crash marker left by an earlier run; because it deletes the marker, the
 * next check returns false until a new marker is created.
 */
package com.b.a.c;

import java.util.concurrent.Callable;

// Returns whether a marker from a previous crash existed, deleting it if so.
final class s implements Callable {
    private final y crashMarker;

    public s(y crashMarker) {
        this.crashMarker = crashMarker;
    }

    @Override
    public final Object call() {
        if (!this.crashMarker.getMarkerFile().exists()) {
            return Boolean.FALSE;
        }
        a.a.a.a.Fabric.getLogger().d("CrashlyticsCore", "Found previous crash marker.");
        this.crashMarker.getMarkerFile().delete();
        return Boolean.TRUE;
    }
}
