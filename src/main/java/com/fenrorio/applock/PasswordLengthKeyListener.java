/*
 * On each key event in the new-password box, enables the confirm box only while the trimmed new
 * password is exactly 4 characters.
 */
package com.fenrorio.applock;

import android.view.KeyEvent;
import android.view.View;

final class PasswordLengthKeyListener implements View.OnKeyListener {
	final SettingActivity activity;

	PasswordLengthKeyListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (activity.newPasswordBox.getText().toString().trim()
				.length() == 4) {
			activity.confirmPasswordBox.setEnabled(true);
		} else {
			activity.confirmPasswordBox.setEnabled(false);
		}
		// Returning false lets the field handle the key normally.
		return false;
	}
}
