/*
 * Checks the crash-report flow. A crash_marker file is placed in a folder under the files
 * directory named after class h, and the application's onCreate runs again. The next resumed
 * MainScreen must then show an alert dialog. Pressing its neutral button must store the
 * always-send opt-in and delete the marker.
 */
package com.fenrorio.applock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.os.Looper;

import com.b.a.c.h;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppStartTest extends AppTest {
    @Test // A crash marker from the last run makes the next start ask on the resumed screen
    public void asksAfterCrash() throws Exception {
        // The activity is only created here; start and resume come after app.onCreate, so the
        // marker already exists when the screen resumes.
        ActivityController<MainScreen> main = Robolectric.buildActivity(MainScreen.class).create();
        File kit = new File(app.getFilesDir(), h.class.getName()), marker = new File(kit, "crash_marker");
        kit.mkdirs();
        assertTrue(marker.createNewFile());
        app.onCreate();
        Activity screen = main.start().resume().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's context wraps the activity, so unwrapping it must give the resumed screen
        // itself.
        assertSame(screen, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("Always Send", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling runs the work posted by the click before the preference and the file are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences(h.class.getName(), 0).getBoolean("always_send_reports_opt_in", false));
        assertFalse(marker.exists());
    }
}
