/*
 * Checks the manifest broadcast receivers by sending real broadcasts to the application and idling
 * the main looper. Boot must start TrackService only once setup is marked done. Package added and
 * fully removed broadcasts must add an entry to the store and later mark it as not installed.
 */
package com.fenrorio.applock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

public class ReceiversTest extends AppTest {
    static final String NOTES = "com.example.notes";

    private void send(Intent intent) {
        // Robolectric registers manifest receivers without the filter's data scheme; give it back.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            if (w.broadcastReceiver instanceof AppsListener)
                w.intentFilter.addDataScheme("package");
        app.sendBroadcast(intent);
        // Idling lets the receivers run before the test reads their results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject entry() throws Exception {
        // Reads the first stored entry; these tests store one app, so index 0 is that app.
        return store().loadApps().getJSONObject(0);
    }

    @Test // Boot starts TrackService only once setup is done
    public void bootStartsService() {
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Before setupDone, a boot broadcast starts no service.
        assertNull(shadowOf(app).getNextStartedService());
        setupDone();
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(TrackService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test // An added package joins the store; a fully removed one is marked not installed
    public void packageAddedAndRemoved() throws Exception {
        install(app, NOTES, "Notes");
        // The package: URI carries the package name; the stored label comes from the fake install.
        send(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + NOTES)));
        assertEquals(1, store().loadApps().length());
        assertEquals(NOTES, entry().getString("appPackage"));
        assertEquals("Notes", entry().getString("appName"));
        assertTrue(entry().getBoolean("appInstalled"));
        // After removal the entry is kept with appInstalled false, so entry() still finds it at
        // index 0.
        send(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:" + NOTES)));
        assertFalse(entry().getBoolean("appInstalled"));
    }
}
