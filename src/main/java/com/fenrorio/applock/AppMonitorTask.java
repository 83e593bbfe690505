/*
 * Polls about every 300 ms for the foreground app and launches PasswordScreen when that app is
 * marked as locked. Each run picks a detection method by Android version. It then updates
 * TrackService's static unlockedPackage and lockSuspended, which carry state between runs. The run
 * ends by posting service.pollTask again, so the loop continues while that handler runs it.
 */
package com.fenrorio.applock;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.zennolix.data.LockedAppStore;

import java.util.List;

import org.json.JSONArray;

final class AppMonitorTask implements Runnable {
	final TrackService service;

	AppMonitorTask(TrackService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// -1 means the count is not read yet, so the store is loaded on the first run only and the
		// count is cached on the service.
		if (service.storedAppCount == -1) {
			JSONArray _lockedApps = LockedAppStore
					.getInstance(
							service.getApplicationContext())
					.loadApps();
			service.storedAppCount = _lockedApps.length();
		}

		// With zero stored apps detection is skipped, but the reschedule at the end still happens.
		if (service.storedAppCount != 0) {
			final PackageManager packageManager = service.packageManager;
			ResolveInfo _homeInfo = packageManager
					.resolveActivity(service.homeIntent,
							PackageManager.MATCH_DEFAULT_ONLY);

			String _homePackage = _homeInfo.activityInfo.packageName;

			@SuppressWarnings("deprecation")
			List<ActivityManager.RunningTaskInfo> tasks = service.activityManager
					.getRunningTasks(1);
			// Newer systems may list no task for a background service.
			ActivityManager.RunningTaskInfo topTask = tasks.isEmpty() ? null : tasks.get(0);

			// Above API 21 the usage-based detector is used, and an empty result keeps the
			// previous lastPackage. API 21 uses the top process name, and older versions take the
			// top task's package.
			if (Build.VERSION.SDK_INT > 21) {
				String _foregroundApp = TrackService
						.detectForegroundPackage(service);
				if (!TextUtils.isEmpty(_foregroundApp)) {
					service.lastPackage = _foregroundApp;
				}
			} else if (Build.VERSION.SDK_INT > 20) {
				service.lastPackage = TrackService
						.topProcessName(service);
			} else if (topTask != null) {
				service.lastPackage = topTask.topActivity
						.getPackageName();
			}

			if (topTask != null && "group.pals.android.lib.ui.lockpattern.LockPatternActivity"
					.equalsIgnoreCase(topTask.topActivity.getClassName())) {
				// do nothing when pattern shown
			} else {
				// lockSuspended is cleared on every run except while the pattern screen is the top
				// task.
				TrackService.lockSuspended = false;
			}
			// check the home screen
			if (_homePackage.equalsIgnoreCase(service.lastPackage)
					|| !LockedAppStore
							.getInstance(
									service.getApplicationContext())
							.isPasswordEnabled(
									service.lastPackage)
					&& !service.getPackageName()
							.equalsIgnoreCase(service.lastPackage)) {
				// Reached when the home app is in front, or when the front app is not locked and
				// is not this app (&& binds tighter than ||). Clearing unlockedPackage means the
				// next locked app prompts again.
				TrackService.unlockedPackage = "";
				TrackService.lockSuspended = true;
			} else {
				if (!TrackService.unlockedPackage
						.equalsIgnoreCase(service.lastPackage)) {
					try {
						PackageInfo packageInfo = packageManager
								.getPackageInfo(
										service.lastPackage,
										0);

						CharSequence applicationLabel = packageInfo.applicationInfo
								.loadLabel(packageManager);
						String appName = applicationLabel
								.toString();
						// Launches only when no package is marked unlocked and the lock is not
						// suspended. Recording the package afterwards makes later runs with the
						// same app in front skip the prompt.
						if (TrackService.unlockedPackage
								.trim().length() == 0
								&& !TrackService.lockSuspended) {
							Intent in = new Intent(
									service.getApplicationContext(),
									PasswordScreen.class);
							in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
							in.putExtra("APP_NAME",
									appName);
							in.putExtra(
									"APP_PACKAGE",
									service.lastPackage);
							service.startActivity(in);
							TrackService.unlockedPackage = service.lastPackage;
							TrackService.lockSuspended = true;
						}
					} catch (PackageManager.NameNotFoundException e) {
						// A package that cannot be resolved is skipped for this run.
						e.printStackTrace();
					}
				}
			}
		}
		// Rescheduled on every path, including when no apps are stored.
		service.handler.postDelayed(service.pollTask,
				300L);
	}
}
