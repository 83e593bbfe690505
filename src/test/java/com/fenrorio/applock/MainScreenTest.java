/*
 * Drives MainScreen end to end under Robolectric. start() builds and sets up the activity, keeps
 * its controller in c for later pause, resume and configuration changes, and waits for the list
 * adapter. The tests cover the usage-access dialog loop, the app list stored on the first run,
 * list rows and their lock switches, and the recommended-apps dialog. They also cover the
 * navigation drawer and the rating prompt, whose timing is steered by moving date_firstlaunch back
 * in the apprater preferences.
 */
package com.fenrorio.applock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.*;
import android.widget.*;


import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class MainScreenTest extends AppTest {
    static final String N = "com.example.notes", M = "com.example.mail";
    /**
     * Both are in milliseconds: 86,400,000 ms is 24 hours and 60,000 ms is one minute.
     */
    static final long DAY = 86400000L, MIN = 60000;
    /**
     * Controller from the latest start(), used to pause, resume and rotate that same activity
     * instance.
     */
    ActivityController<MainScreen> c;

    MainScreen start() throws Exception {
        MainScreen a = (c = Robolectric.buildActivity(MainScreen.class).setup()).get();
        // The adapter is set only after loading finishes, so tests wait for it before building
        // rows.
        waitFor(() -> a.adapter != null);
        return a;
    }

    View row(MainScreen a, int i) {
        // Builds a row with no convert view, so it is bound afresh from the adapter's current
        // data.
        return a.adapter.getView(i, null, a.findViewById(R.id.listView));
    }

    static View v(View r, int id) {
        return r.findViewById(id);
    }

    // Without usage access the dialog opens the settings; on return the check runs again.
    @Test
    public void usageAccess() throws Exception {
        // Usage-stats access is denied first, so setup shows the explanation dialog instead of the
        // list.
        ShadowAppOpsManager ops = shadowOf((AppOpsManager) app.getSystemService("appops"));
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        MainScreen a = Robolectric.buildActivity(MainScreen.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.okButton).performClick();
        ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, i.intent.getAction());
        assertEquals(2711, i.requestCode);
        assertFalse(d.isShowing());
        // Coming back from settings while access is still denied shows a new dialog, not the old
        // one.
        shadowOf(a).receiveResult(i.intent, 0, null);
        Dialog d2 = ShadowDialog.getLatestDialog();
        assertNotSame(d, d2);
        assertTrue(d2.isShowing());
        d2.findViewById(R.id.okButton).performClick();
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // Once access is allowed, the next return loads the list and makes its container visible.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 0, null);
        waitFor(() -> a.adapter != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.listViewContainer).getVisibility());
    }

    // The first run stores the launcher apps but this one, then shows the list, service and ad.
    @Test
    public void firstRun() throws Exception {
        install(app, N, "Kid's Notes");
        MainScreen a = start();
        // Only the installed notes app is stored, not this app; its apostrophe is kept as @--@,
        // and it starts unlocked with every flag NO.
        assertEquals("[{\"appName\":\"Kid@--@s Notes\",\"appPackage\":\"" + N + "\",\"appRunning\":\"NO\","
                + "\"password\":\"PASSWORD\",\"passwordEnabled\":\"NO\",\"passwordEntered\":\"NO\","
                + "\"appInstalled\":true}]", store().loadApps().toString());
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.listViewContainer).getVisibility());
        // The first run also starts TrackService, seen as the next started service.
        assertEquals(TrackService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        View ad = ((ViewGroup) a.findViewById(R.id.bottomView)).getChildAt(0);
        // The first child of the bottom view must be an ad view with a non-zero minimum height.
        assertTrue(ad instanceof com.google.android.gms.ads.a.AdView && ad.getMinimumHeight() > 0);
    }

    // A row shows the app and its stored lock; the switch saves only while the list is idle.
    @Test
    public void rows() throws Exception {
        install(app, N, "Kid's Notes");
        MainScreen a = start();
        View r = row(a, 0);
        assertEquals("Kid's Notes", ((TextView) v(r, R.id.appName)).getText().toString());
        assertEquals(N, ((TextView) v(r, R.id.appPackage)).getText().toString());
        assertTrue(((ImageView) v(r, R.id.imageView)).getDrawable() instanceof ColorDrawable);
        Switch s = (Switch) v(r, R.id.switchButton);
        assertFalse(s.isChecked());
        // Clicking the switch stores the lock, and a rebuilt row shows it checked.
        s.performClick();
        assertTrue(store().isPasswordEnabled(N));
        assertTrue(((Switch) v(row(a, 0), R.id.switchButton)).isChecked());
        ListView list = a.findViewById(R.id.listView);
        // DOWN and then a 190-pixel MOVE, from y 10 to 200, puts the list into scrolling.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 10, 200, 0));
        r = row(a, 0);
        // While the list scrolls, rows show the placeholder border icon; the stored lock stays on
        // after the switch click, so the click was not saved.
        assertEquals(R.drawable.ic_launcher_border,
                shadowOf(((ImageView) v(r, R.id.imageView)).getDrawable()).getCreatedFromResId());
        v(r, R.id.switchButton).performClick();
        assertTrue(store().isPasswordEnabled(N));
        // After UP and idling, the list is idle again and rows show the real app icon.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 10, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ImageView) v(row(a, 0), R.id.imageView)).getDrawable() instanceof ColorDrawable);
    }

    // After the first setup the recommended-apps dialog locks mail apps, once.
    @Test
    public void recommended() throws Exception {
        install(app, M, "Mail");
        install(app, N, "Notes");
        // The recommended dialog needs the first setup marked done.
        setupDone();
        MainScreen a = start();
        // A pause and resume brings up the recommended dialog.
        c.pause().resume();
        Dialog d = ShadowDialog.getLatestDialog();
        // The screen's own window, needing no overlay right.
        assertTrue(d.getWindow().getAttributes().type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW);
        ListView l = d.findViewById(R.id.recommendedListView);
        // Only the mail app is listed, already checked and locked; unchecking it unlocks it in the
        // store.
        assertEquals(1, l.getAdapter().getCount());
        View r = l.getAdapter().getView(0, null, l);
        assertEquals("Mail", ((TextView) v(r, R.id.appName)).getText().toString());
        CheckBox b = (CheckBox) v(r, R.id.checkbox);
        assertTrue(b.isChecked() && store().isPasswordEnabled(M));
        b.performClick();
        assertFalse(store().isPasswordEnabled(M));
        boolean[] changed = {false};
        // The observer records whether the main list is refreshed when the dialog closes.
        a.adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            public void onChanged() {
                changed[0] = true;
            }
        });
        d.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed[0]);
        // Another pause and resume shows no new dialog, since the latest is still d, so the dialog
        // appears only once.
        c.pause().resume();
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    // The home button toggles the drawer; a picked row opens on close, once.
    @Test
    public void drawer() throws Exception {
        MainScreen a = start();
        // Row 0 of the drawer starts the settings screen and row 3 the About screen.
        assertEquals(SettingActivity.class.getName(), pick(a, 0));
        assertEquals(AboutActivity.class.getName(), pick(a, 3));
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.drawerLayout.isDrawerOpen());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertFalse(a.drawerLayout.isDrawerOpen());
        // Opening and closing the drawer with the home button alone starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // drawerToggle is private, so reflection reads it to compare the up indicator before and
        // after the rotation.
        Field f = MainScreen.class.getDeclaredField("drawerToggle");
        f.setAccessible(true);
        ActionBarDrawerToggle t = (ActionBarDrawerToggle) f.get(a);
        Object up = t.homeAsUpIndicator;
        Configuration turned = new Configuration(a.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(turned);
        // The configuration change keeps the same activity instance, yet the toggle must build a
        // new up indicator.
        assertSame(a, c.get());
        assertNotSame(up, t.homeAsUpIndicator);
    }

    /**
     * Opens the drawer, taps menu row i, checks that the drawer closed and returns the class of
     * the activity that was started.
     */
    String pick(MainScreen a, int i) {
        shadowOf(a).clickMenuItem(android.R.id.home);
        ListView m = a.findViewById(R.id.list_slidermenu);
        m.getAdapter().getView(i, null, m).performClick();
        assertFalse(a.drawerLayout.isDrawerOpen());
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("apprater", 0);
    }

    /**
     * Moves the stored first-launch time back by ms and starts the screen again, then reports
     * whether a new alert dialog appeared. If one did and button is not 0, that button is clicked
     * and the looper is idled.
     */
    boolean prompt(long ms, int button) throws Exception {
        prefs().edit().putLong("date_firstlaunch", prefs().getLong("date_firstlaunch", 0) - ms).commit();
        AlertDialog old = ShadowAlertDialog.getLatestAlertDialog();
        start();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d != old && button != 0) {
            d.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return d != old;
    }

    // A day after the first start the prompt offers rate now, remind later and no thanks.
    @Test
    public void rater() throws Exception {
        // The first start only runs with nothing moved; a day and a minute later the prompt shows,
        // and Rate now sets a 30-day wait and opens the store page.
        prompt(0, 0);
        assertTrue(prompt(DAY + MIN, DialogInterface.BUTTON_POSITIVE));
        assertEquals(30, prefs().getInt("days_to_prompt", 0));
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        // 31 days later Remind later sets a 2-day wait; 3 days after that No thanks sets
        // dontshowagain, and even 99 days then bring no prompt.
        assertTrue(prompt(31 * DAY, DialogInterface.BUTTON_NEUTRAL));
        assertEquals(2, prefs().getInt("days_to_prompt", 0));
        assertTrue(prompt(3 * DAY, DialogInterface.BUTTON_NEGATIVE));
        assertTrue(prefs().getBoolean("dontshowagain", false));
        assertFalse(prompt(99 * DAY, 0));
    }

    // Rate prompt: not before 1 day, 2 days after Remind later, 30 days after Rate now.
    @Test
    public void raterDelays() throws Exception {
        // Each wait is probed one minute short with no prompt, then two minutes later with a
        // prompt, so DAY - MIN plus 2 * MIN lands at DAY + MIN.
        assertFalse(prompt(0, 0));
        assertFalse(prompt(DAY - MIN, 0));
        assertTrue(prompt(2 * MIN, DialogInterface.BUTTON_NEUTRAL));
        assertFalse(prompt(2 * DAY - MIN, 0));
        assertTrue(prompt(2 * MIN, DialogInterface.BUTTON_POSITIVE));
        assertFalse(prompt(30 * DAY - MIN, 0));
        assertTrue(prompt(2 * MIN, DialogInterface.BUTTON_NEGATIVE));
    }
}
