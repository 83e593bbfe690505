/*
 * Settings callback that returns a Boolean meaning send, asking the user through core only when an
 * activity is on screen and a report waits.
 */
package com.b.a.c;

import android.app.Activity;

final class n implements a.a.a.a.a.g.SettingsAccess {
    final h core;

    n(h core) {
        this.core = core;
    }

    // Without a live current activity the result defaults to true.
    @Override
    public final Object usingSettings(a.a.a.a.a.g.SettingsData data) {
        boolean send;
        Activity activity = core.fabric.currentActivity != null ? core.fabric.currentActivity.get() : null;
        // A finishing activity or no waiting report also gives true without asking.
        if (activity == null || activity.isFinishing() || !core.hasReportWaiting()) {
            send = true;
        } else {
            send = core.askToSendReport(activity, data.prompt);
        }
        return Boolean.valueOf(send);
    }
}
