/*
 * On each key event in the confirm box, enables SettingActivity's change button only for a
 * 4-character confirmation that matches the new password.
 */
package com.fenrorio.applock;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

final class ConfirmPasswordKeyListener implements View.OnKeyListener {
	final SettingActivity activity;

	ConfirmPasswordKeyListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Both values are trimmed and compared ignoring case, so "ab12" and "AB12" count as equal.
		if (activity.confirmPasswordBox.getText().toString().trim()
				.length() == 4
				&& activity.confirmPasswordBox
						.getText()
						.toString()
						.trim()
						.equalsIgnoreCase(
								activity.newPasswordBox.getText()
										.toString().trim())) {
			activity.changePasswordButton.setEnabled(true);
		} else if (activity.confirmPasswordBox.getText().toString().trim()
				.length() == 4
				&& !activity.confirmPasswordBox
						.getText()
						.toString()
						.trim()
						.equalsIgnoreCase(
								activity.newPasswordBox.getText()
										.toString().trim())) {
			// A 4-character mismatch also shows a toast on every key event while it stays
			// mismatched.
			activity.changePasswordButton.setEnabled(false);
			Toast.makeText(
					activity.getApplicationContext(),
					"Please enter same password!",
					Toast.LENGTH_LONG).show();
		} else {
			activity.changePasswordButton.setEnabled(false);
		}
		// Returning false lets the field handle the key normally.
		return false;
	}
}
