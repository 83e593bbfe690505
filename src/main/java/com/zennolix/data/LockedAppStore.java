/*
 * Keeps a list of per-app records as a JSON array in one private file, reached through a single
 * shared instance. Each public method reads the whole file with loadApps, works on the array in
 * memory, and writes it back in full with saveApps. Entries are matched by package name, ignoring
 * case. The host app's own package is never added or changed. Read failures give an empty array
 * instead of an exception.
 */
package com.zennolix.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LockedAppStore {
	/**
	 * The instance is created on the first call, and it keeps the context passed then; contexts
	 * passed in later calls are ignored.
	 */
	private static LockedAppStore instance;
	private final String fileName = "LOCK_APP_LOCK.db";
	private Context context;
	private File file;

	private LockedAppStore(Context context) {
		this.context = context;
		// The constructor creates a missing file and writes "[]" into it, so the first loadApps
		// call parses an empty array instead of failing on empty text.
		file = context.getFileStreamPath(fileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
				saveApps(new JSONArray());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	public static synchronized LockedAppStore getInstance(Context context) {
		if (instance == null)
			instance = new LockedAppStore(context);

		return instance;
	}

	public final JSONArray loadApps() {
		try {
			InputStream inputStream = context.openFileInput(fileName);

			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				// readLine drops line breaks, which is harmless here because JSON does not need
				// the whitespace between tokens.
				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}

				inputStream.close();
				return new JSONArray(stringBuilder.toString());
			}
		} catch (FileNotFoundException e) {
			Log.e("login activity", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("login activity", "Can not read file: " + e.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A missing file, a read error or text that is not a JSON array all end here, so callers
		// see an empty list.
		return new JSONArray();
	}

	public final void setPasswordEnabled(String packagename, boolean action) {
		try {
			if (packagename.trim().equalsIgnoreCase(
					context.getPackageName()))
				return;

			// The flag is stored as the strings "YES" and "NO", not as a boolean, and
			// isPasswordEnabled compares it without regard to case.
			String enabledStatus = action ? "YES" : "NO";

			final JSONArray array = loadApps();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				if (jo.getString("appPackage").equalsIgnoreCase(packagename)) {
					jo.put("passwordEnabled", enabledStatus);
					break;
				}
			}
			// The file is rewritten even when no entry matched, with unchanged content. Only the
			// first matching entry is updated.
			saveApps(array);
		} catch (Exception e) {
		}
	}

	public final void saveApps(JSONArray array) {
		try {
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					context.openFileOutput(fileName, Context.MODE_PRIVATE));
			outputStreamWriter.write(array.toString());
			outputStreamWriter.close();
		} catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	public final boolean isPasswordEnabled(final String packagename) {
		boolean result = false;
		final JSONArray array = loadApps();
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				if (jo.getString("appPackage").equalsIgnoreCase(packagename)) {
					// An entry without a "passwordEnabled" key throws a JSONException here, which
					// is caught, so the result is false.
					return jo.getString("passwordEnabled").equalsIgnoreCase(
							"YES") ? true : false;
				}
			}
		} catch (Exception e) {

		}
		return result;
	}

	public final boolean addApp(final String packageName, Context context) {
		String pname;

		try {
			PackageManager packageManager = context.getPackageManager();

			ApplicationInfo info = packageManager.getApplicationInfo(
					packageName, 0);
			pname = packageManager.getApplicationLabel(info).toString();

			if (pname.contains("'"))
				pname = pname.replaceAll("'", "@--@");

			// The store never records this app itself
			if (packageName.trim().equalsIgnoreCase(
					this.context.getPackageName()))
				return false;

			JSONObject appData = new JSONObject();
			JSONArray array = loadApps();

			try {
				if (!packageName
						.equalsIgnoreCase(this.context.getPackageName())) {
					appData.put("appName", pname.contains("'") ? pname
							.replaceAll("'", "@--@") : pname);
					appData.put("appPackage", packageName);
					appData.put("appRunning", "NO");
					appData.put("password", "PASSWORD");
					appData.put("passwordEnabled", "NO");
					appData.put("passwordEntered", "NO");
					// Unlike the other fields, appInstalled is stored as a JSON boolean.
					appData.put("appInstalled", true);

					array.put(appData);
					saveApps(array);
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}

		return false;
	}

}
