/*
 * Runs TrackService under Robolectric on faked system data: use() adds a usage record whose
 * lastTimeUsed grows 100 ms per call, and start() installs MAIL with a password enabled, adds a
 * home resolver and a running task, then starts the service and drains the main looper. front()
 * records a use, advances the looper 300 ms and returns the next activity the app started, or
 * null. The unlock state the tests read sits in static fields of TrackService.
 */
package com.fenrorio.applock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;


import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

public class ServiceTest extends AppTest {
    static final String MAIL = "com.example.mail";
    ServiceController<TrackService> service;

    /**
     * Starts 20 s in the past, so the first use is stamped now minus 19900 ms and about 200 uses
     * fit before the present.
     */
    long clock = System.currentTimeMillis() - 20000;

    private void use(String pkg) { // each use is newer than the last
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(0)
                        .setLastTimeStamp(System.currentTimeMillis()).setLastTimeUsed(clock += 100).build());
    }

    private void start() {
        install(app, MAIL, "Mail");
        store().addApp(MAIL, app);
        store().setPasswordEnabled(MAIL, true);
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(MAIL, MAIL + ".Main");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        // create() then startCommand(0, 1) run onCreate and onStartCommand with no flags and start
        // id 1; idle() then runs what they posted.
        service = Robolectric.buildService(TrackService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent front(String pkg) {
        use(pkg);
        // Only tasks due within these 300 ms run; getNextStartedActivity pops the oldest unread
        // start, so each call sees only activities started since the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test // A locked app in front opens the lock screen; onBind gives the binder; destroyed, it restarts
    public void locksAppInFront() {
        start();
        Intent lock = front(MAIL);
        assertEquals(PasswordScreen.class.getName(), lock.getComponent().getClassName());
        assertEquals("Mail", lock.getStringExtra("APP_NAME"));
        assertEquals(MAIL, lock.getStringExtra("APP_PACKAGE"));
        assertTrue(service.get().onBind(new Intent()) instanceof TrackBinder);
        service.destroy();
        assertEquals(TrackService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test // AppMonitorTask: one prompt per locked app, this app's screens keep the unlock, home resets it
    public void monitorRules() {
        start();
        assertNotNull(front(MAIL));
        // The same app is still in front after its prompt, so no second lock screen is started.
        assertNull(front(MAIL));
        front(app.getPackageName());
        assertEquals(MAIL, TrackService.unlockedPackage);
        // Home empties unlockedPackage and also sets lockSuspended, so the next MAIL use prompts
        // again.
        front("com.example.home");
        assertEquals("", TrackService.unlockedPackage);
        assertTrue(TrackService.lockSuspended);
        assertNotNull(front(MAIL));
        // Newer systems list no task for a background service: polling goes on all the same.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of());
        front("com.example.home");
        assertNotNull(front(MAIL));
    }

    @Test // UsageStatsAppDetector: no stats gives null, the newest wins, the system UI is skipped
    public void detectorRules() {
        ForegroundAppResolver detector = ForegroundAppResolver.getInstance();
        // Robolectric gives each test a fresh application, so no usage stats exist yet at this
        // point.
        assertNull(detector.resolveForegroundApp(app));
        use("com.example.a");
        use("com.example.b");
        // systemui gets the latest time of the three; b must beat a by 100 ms and beat systemui by
        // being skipped.
        use("com.android.systemui");
        assertEquals("com.example.b", detector.resolveForegroundApp(app));
    }
}
