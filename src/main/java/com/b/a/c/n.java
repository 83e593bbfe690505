package com.b.a.c;

import android.app.Activity;

final class n implements a.a.a.a.a.g.s {
    final h a;

    n(h core) {
        this.a = core;
    }

    // Without a live current activity the result defaults to true.
    @Override
    public final Object a(a.a.a.a.a.g.v data) {
        boolean z;
        h core = this.a;
        a.a.a.a.f fabric = core.m;
        Activity activity = fabric.e != null ? (Activity) fabric.e.get() : null;
        if (activity == null || activity.isFinishing() || !core.h()) {
            z = true;
        } else {
            z = core.a(activity, data.c);
        }
        return Boolean.valueOf(z);
    }
}
