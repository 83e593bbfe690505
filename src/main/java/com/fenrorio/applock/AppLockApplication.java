/*
 * Application that records its instance statically when constructed and registers the crash
 * reporting kit with Fabric during onCreate.
 */
package com.fenrorio.applock;

import android.app.Application;

public class AppLockApplication extends Application {
    private static AppLockApplication instance;

    public AppLockApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a.a.a.a.Fabric.with(this, new com.b.a.CrashReportKit());
    }
}
