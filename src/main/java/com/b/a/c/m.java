/*
 * Settings callback that decides whether a report prompt is needed, combining the settings'
 * behavior flag with a stored opt-in preference.
 */
package com.b.a.c;

final class m implements a.a.a.a.a.g.SettingsAccess {
    final h core;

    m(h core) {
        this.core = core;
    }

    // Prompt only when the settings ask for it and the user has not opted in to always send reports.
    @Override
    public final Object usingSettings(a.a.a.a.a.g.SettingsData data) {
        // Stays false when prompting is disabled; a missing preference reads as false, so the user
        // is then prompted.
        boolean prompt = false;
        if (data.behavior.promptEnabled) {
            if (!new a.a.a.a.a.f.PreferenceStore(core).get().getBoolean("always_send_reports_opt_in", false)) {
                prompt = true;
            }
        }
        return Boolean.valueOf(prompt);
    }
}
