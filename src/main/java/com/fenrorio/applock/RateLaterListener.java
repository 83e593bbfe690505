/*
 * Remind later restarts the wait: the start date becomes now and the wait becomes
 * DAYS_AFTER_LATER, so AppRater shows the dialog again two days later.
 */
package com.fenrorio.applock;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RateLaterListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;

	RateLaterListener(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Does nothing when no editor was passed.
		if (editor != null) {
			AppRater.firstLaunchDate = System.currentTimeMillis();
			editor.putLong(AppRater.DAYS_START_KEY, AppRater.firstLaunchDate);
			editor.putInt(AppRater.DAYS_PREF_KEY, AppRater.DAYS_AFTER_LATER);
			editor.commit();
		}
	}
}
