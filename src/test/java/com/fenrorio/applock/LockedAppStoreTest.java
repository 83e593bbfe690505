/*
 * Checks the rules of LockedAppStore against its file LOCK_APP_LOCK.db. A deleted or truncated
 * file loads as an empty array. addApp refuses this app's own package, and setPasswordEnabled
 * leaves it unchanged. An apostrophe in a label is stored encoded but shown decoded by
 * AppListAdapter2.
 */
package com.fenrorio.applock;

import static org.junit.Assert.*;

import android.widget.ListView;
import android.widget.TextView;


import java.io.FileWriter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class LockedAppStoreTest extends AppTest {
    // Rule: a missing or broken file reads as an empty list.
    @Test
    public void badFileReadsEmpty() throws Exception {
        // Saving first makes sure the file exists, so the delete assertion acts on a real file.
        store().saveApps(new JSONArray("[{}]"));
        assertTrue(app.getFileStreamPath("LOCK_APP_LOCK.db").delete());
        assertEquals(0, store().loadApps().length());
        try (FileWriter w = new FileWriter(app.getFileStreamPath("LOCK_APP_LOCK.db"))) {
            // A cut-off JSON text that cannot parse, to show that a broken file also reads as
            // empty.
            w.write("[{\"appName\":");
        }
        assertEquals(0, store().loadApps().length());
    }

    // Rule: this app's own package is never stored nor toggled.
    @Test
    public void ownPackageIgnored() throws Exception {
        String own = app.getPackageName();
        assertFalse(store().addApp(own, app));
        assertEquals(0, store().loadApps().length());
        // The own package is written directly with passwordEnabled NO, so the ignored toggle can
        // be observed.
        store().saveApps(new JSONArray().put(new JSONObject().put("appPackage", own)
                .put("passwordEnabled", "NO")));
        store().setPasswordEnabled(own, true);
        assertFalse(store().isPasswordEnabled(own));
    }

    // Rule: an apostrophe is stored as @--@ and shown again in the row.
    @Test
    public void apostrophes() throws Exception {
        install(app, "com.example.notes", "Kid's Notes");
        assertTrue(store().addApp("com.example.notes", app));
        JSONArray apps = store().loadApps();
        assertEquals("Kid@--@s Notes", apps.getJSONObject(0).getString("appName"));
        // The row is built through the adapter, which turns the stored @--@ back into an
        // apostrophe for display.
        TextView name = new AppListAdapter2(app, apps).getView(0, null, new ListView(app))
                .findViewById(R.id.appName);
        assertEquals("Kid's Notes", name.getText().toString());
    }
}
