package com.b.a.c;

import java.io.File;
import java.io.IOException;

final class y {
    private final String a_3;
    private final a.a.a.a.a.f.a_2 b;

    public y(String markerName, a.a.a.a.a.f.a_2 fileStore) {
        this.a_3 = markerName;
        this.b = fileStore;
    }

    public final boolean a() {
        try {
            return b().createNewFile();
        } catch (IOException e) {
            a.a.a.a.f.a().c("CrashlyticsCore", "Error creating marker: " + this.a_3, e);
            return false;
        }
    }

    final File b() {
        return new File(this.b.a(), this.a_3);
    }
}
