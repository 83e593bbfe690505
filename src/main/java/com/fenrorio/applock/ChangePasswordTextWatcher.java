/*
 * Re-checks ChangePasswordScreen's change button on each text change. It reads both fields from
 * the screen, so the result is the same whichever field triggered it.
 */
package com.fenrorio.applock;

import android.text.Editable;
import android.text.TextWatcher;

final class ChangePasswordTextWatcher implements
		TextWatcher {

	final ChangePasswordScreen screen;

	ChangePasswordTextWatcher(ChangePasswordScreen chgPassScreen) {
		screen = chgPassScreen;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	/**
	 * Enabled only for a non-empty trimmed new password exactly equal to the confirmation; no
	 * length limit here.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		// Example: " abc" and " abc" enable the button, while "abc" and " abc" do not, because
		// trim only tests emptiness and equality is exact.
		if (screen.newPassword.getText().toString()
				.trim().length() != 0
				&& screen.newPassword
						.getText()
						.toString()
						.equals(
								screen.confirmPassword
										.getText()
										.toString())) {
			screen.changeButton.setEnabled(true);
		} else {
			screen.changeButton.setEnabled(false);
		}
	}
}
