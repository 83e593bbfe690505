/*
 * Shows a rate-the-app dialog once enough days have passed since a start date kept in the apprater
 * preferences, and never again after the user declines. Its static editor and start date are
 * shared with the three button listeners, which reset the start date and the wait.
 */
package com.fenrorio.applock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public final class AppRater {
	static final String APPRATER_PREFS = "apprater",
			DONTSHOWAGAIN = "dontshowagain",
			DAYS_PREF_KEY = "days_to_prompt",
			DAYS_START_KEY = "date_firstlaunch";
	static Context appContext;
	static SharedPreferences prefs;
	static SharedPreferences.Editor editor;
	static final int DAYS_UNTIL_PROMPT = 1,
			DAYS_AFTER_LATER = 2, DAYS_AFTER_RATE = 30;
	/**
	 * 24 h × 3600 s × 1000 ms = 86,400,000 ms.
	 */
	private static final long MILLIS_IN_DAY = 86400000L;
	static Long firstLaunchDate;
	static int daysToPrompt;

	public static synchronized void maybeShowRatePrompt(Context _appContext) {
		appContext = _appContext;
		prefs = _appContext.getSharedPreferences(APPRATER_PREFS, Context.MODE_PRIVATE);

		if (prefs.getBoolean(DONTSHOWAGAIN, false)) {
			return;
		} else {
			editor = prefs.edit();

			firstLaunchDate = prefs.getLong(DAYS_START_KEY, 0);
			// 0 means no date is stored, so the first call records the current time.
			if (firstLaunchDate == 0) {
				firstLaunchDate = System.currentTimeMillis();
				editor.putLong(DAYS_START_KEY, firstLaunchDate);
			}

			daysToPrompt = prefs.getInt(DAYS_PREF_KEY, 0);
			if (daysToPrompt == 0) {
				daysToPrompt = DAYS_UNTIL_PROMPT;
				editor.putInt(DAYS_PREF_KEY, daysToPrompt);
			}

			// Example: with start T and daysToPrompt 1, the dialog shows from T + 86,400,000 ms
			// on. After Remind later the wait is 2 days, and after Rate now it is 30.
			if (System.currentTimeMillis() >= firstLaunchDate
					+ daysToPrompt * MILLIS_IN_DAY) {

				new AlertDialog.Builder(appContext)
						.setMessage(
								"If you like this app, please take a moment to rate it with 5 star(*****). Thank you very much!")
						.setCancelable(false)
						.setPositiveButton("Rate now",
								new RateNowListener(editor,
										appContext))
						.setNeutralButton(
								"Remind later",
								new RateLaterListener(editor))
						.setNegativeButton("No, thanks!",
								new RateNoThanksListener(editor))
						.create().show();
			}

			// Committed after the dialog is built, so a first-run start date is stored whether or
			// not the dialog appears.
			editor.commit();
		}
	}
}
