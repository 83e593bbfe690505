/*
 * Base class for the Robolectric tests. Before each test it takes the application, clears
 * LockedAppStore's cached singleton by reflection and resets TrackService's static unlock state,
 * so no test sees state from another. Helpers let subclasses reach the store and mark the first
 * setup as done. Other helpers register fake launcher apps in the shadow package manager and pump
 * the main looper until a condition holds.
 */
package com.fenrorio.applock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.zennolix.data.LockedAppStore;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up: a fresh store and service state per test, and a phone with launcher apps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void freshState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The private static instance field is set to null by reflection, so a store cached by an
        // earlier test is dropped.
        Field instance = LockedAppStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TrackService.unlockedPackage = "";
        TrackService.lockSuspended = false;
    }

    LockedAppStore store() {
        return LockedAppStore.getInstance(app);
    }

    /** The first setup is done (a code or pattern was set). */
    void setupDone() {
        // The same name is used for the preferences file and its key; false marks that the first
        // start is over.
        app.getSharedPreferences("APP_STARTING_FIRST_TIME", 0).edit()
                .putBoolean("APP_STARTING_FIRST_TIME", false).commit();
    }

    /** Installs a launcher app, as the phone would have it. */
    static void install(Application app, String pkg, String label) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        // The package is installed with its app info and a green ColorDrawable icon, so tests can
        // recognise real row icons by type.
        shadowOf(app.getPackageManager()).installPackage(pi);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        ri.nonLocalizedLabel = label;
        // A launcher ResolveInfo is registered for the plain MAIN plus LAUNCHER intent, with the
        // activity name built as the package plus .Main, so launcher queries list the app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** Runs the main thread's messages until the condition holds (background work posts there). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 seconds in all, before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a condition that turns true in the
        // last round still passes.
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }
}
