// Stand-in for the crash-report SDK's umbrella kit: starting it starts the core kit, com.b.a.c.h.
package com.b.a;

import a.a.a.a.Kit;

import com.b.a.c.h;

public class CrashReportKit extends Kit {

    @Override
    protected void onStart() {
        new h().start(context, fabric);
    }
}
