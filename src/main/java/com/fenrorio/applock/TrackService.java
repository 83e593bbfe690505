/*
 * Long-running service that watches which app is in front. onStartCommand prepares the package and
 * activity managers and the launcher and home intents, then posts AppMonitorTask to its handler.
 * The static unlockedPackage and lockSuspended fields are shared with PasswordScreen, which clears
 * or resets them as the lock screen closes. onDestroy starts the service again, and START_STICKY
 * asks the system to recreate it after it is killed.
 */
package com.fenrorio.applock;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;

public class TrackService extends Service {

	private final IBinder binder = new TrackBinder(this);
	Handler handler = new Handler();
	AppMonitorTask pollTask = new AppMonitorTask(this);
	int storedAppCount = -1;
	String lastPackage = "";
	PackageManager packageManager ;
	ActivityManager activityManager;
	private Intent launcherIntent;
	Intent homeIntent;
	/**
	 * Cleared by PasswordScreen.onStop when the lock screen closes without unlocking.
	 */
	public static String unlockedPackage = "";
	
	public static boolean lockSuspended = false;

	static String detectForegroundPackage(TrackService service) {
		// Delegates to the shared resolver, with the service as its context.
		return UsageStatsAppDetector.getInstance().resolveForegroundApp(service);
	}

	// Name of the first entry in the running process list.
	static String topProcessName(TrackService service) {
		// Only the first entry of the running process list is used, and an empty list throws here.
		return ((ActivityManager) service.getSystemService(ACTIVITY_SERVICE))
				.getRunningAppProcesses().get(0).processName;
	}

	@Override
	public void onCreate() {
	    super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
	    return binder;
	}

	@Override
	public void onDestroy() {
	    Intent intent = new Intent(getApplicationContext(), TrackService.class);
	    // A destroyed service immediately requests its own restart.
	    startService(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		packageManager = this.getPackageManager();
		activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
		launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);    
        
        homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        
	    // Every start command posts the task again, so repeated starts post it more than once.
	    handler.post(pollTask);
	    return START_STICKY;
	}
	
}
