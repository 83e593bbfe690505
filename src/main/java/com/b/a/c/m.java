package com.b.a.c;

final class m implements a.a.a.a.a.g.s {
    final h a;

    m(h core) {
        this.a = core;
    }

    // Prompt only when the settings ask for it and the user has not opted in to always send reports.
    @Override
    public final Object a(a.a.a.a.a.g.v data) {
        boolean z = false;
        if (data.d.a) {
            h core = this.a;
            if (!new a.a.a.a.a.f.d(core).a().getBoolean("always_send_reports_opt_in", false)) {
                z = true;
            }
        }
        return Boolean.valueOf(z);
    }
}
