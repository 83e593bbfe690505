/*
 * Marker file named by markerName inside the FileStore's files directory; the marker callables
 * test and delete it through getMarkerFile.
 */
package com.b.a.c;

import java.io.File;
import java.io.IOException;

final class y {
    private final String markerName;
    private final a.a.a.a.a.f.FileStore fileStore;

    public y(String markerName, a.a.a.a.a.f.FileStore fileStore) {
        this.markerName = markerName;
        this.fileStore = fileStore;
    }

    /**
     * createNewFile returns false when the file already exists, so false means either already
     * present or a logged IOException.
     */
    public final boolean create() {
        try {
            return getMarkerFile().createNewFile();
        } catch (IOException e) {
            a.a.a.a.Fabric.getLogger().e("CrashlyticsCore", "Error creating marker: " + this.markerName, e);
            return false;
        }
    }

    /**
     * Builds a fresh File on each call, so nothing about the file's existence is cached.
     */
    final File getMarkerFile() {
        return new File(this.fileStore.getFilesDir(), this.markerName);
    }
}
