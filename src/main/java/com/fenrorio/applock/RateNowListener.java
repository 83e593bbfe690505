/*
 * Handles Rate now by restarting AppRater's wait with DAYS_AFTER_RATE and then opening the store
 * page for this app. If no app can open store links, it shows a toast instead.
 */
package com.fenrorio.applock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

final class RateNowListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;
	final Context context;

	RateNowListener(SharedPreferences.Editor _e, Context ctx) {
		editor = _e;
		context = ctx;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			// The new date and 30-day wait are committed before the store is opened, so they are
			// kept even when no store app is found.
			if (editor != null) {
				AppRater.firstLaunchDate = System
						.currentTimeMillis();
				editor.putLong(AppRater.DAYS_START_KEY,
						AppRater.firstLaunchDate);
				editor.putInt(AppRater.DAYS_PREF_KEY,
						AppRater.DAYS_AFTER_RATE);
				editor.commit();
			}
			// The market: URI points to the store page for this app's own package name.
			context.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName())));
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app handles market: links.
			Toast.makeText(
					context,
					"Android Market is not available on device to rate the application.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
