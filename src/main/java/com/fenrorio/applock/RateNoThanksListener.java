/*
 * No, thanks stores DONTSHOWAGAIN as true, which makes AppRater return at once on every later
 * call.
 */
package com.fenrorio.applock;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RateNoThanksListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;

	RateNoThanksListener(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (editor != null) {
			editor.putBoolean(AppRater.DONTSHOWAGAIN, true);
			editor.commit();
		}
	}

}
