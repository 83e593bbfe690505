/*
 * Builds, on a background thread, the JSON list of launcher activities other than this app. It
 * saves the list to LockedAppStore, then sends message 0 so MainScreen's handler loads the list on
 * its own thread.
 */
package com.fenrorio.applock;

import android.content.pm.ResolveInfo;

import java.util.List;

import com.zennolix.data.LockedAppStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InstalledAppsLoader extends Thread {

	final MainScreen screen;

	InstalledAppsLoader(MainScreen mainScreen) {
		this.screen = mainScreen;
	}

	@Override
	public final void run() {
		List<ResolveInfo> activityList = screen.packageManager
				.queryIntentActivities(screen.launcherIntent, 0);

		JSONArray _appsList = new JSONArray();

		// There is one entry per launcher activity, so a package with two launcher activities gets
		// two entries.
		for (int i = 0; i < activityList.size(); i++) {
			ResolveInfo activityInfo = activityList.get(i);
			JSONObject jsonObj = new JSONObject();
			try {
				CharSequence activityTitle = activityInfo
						.loadLabel(screen.packageManager);
				String appName = activityTitle.toString();
				if (!activityInfo.activityInfo.packageName
						.equalsIgnoreCase(screen.getPackageName())) {
					// Apostrophes are stored as @--@, and both list builders turn them back.
					if (appName.contains("'")) {
						appName = appName.replaceAll("'",
								"@--@");
					}
					jsonObj.put("appName", appName);
					jsonObj.put("appPackage",
							activityInfo.activityInfo.packageName);
					// Each new entry starts with password fields off and the placeholder password
					// "PASSWORD".
					jsonObj.put("appRunning", "NO");
					jsonObj.put("password", "PASSWORD");
					jsonObj.put("passwordEnabled", "NO");
					jsonObj.put("passwordEntered", "NO");
					jsonObj.put("appInstalled", true);
					_appsList.put(jsonObj);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		LockedAppStore.getInstance(screen)
				.saveApps(_appsList);

		// Sent only after saving, so loadAppList reads the new list.
		screen.handler.sendEmptyMessage(0);
		super.run();
	}
}
