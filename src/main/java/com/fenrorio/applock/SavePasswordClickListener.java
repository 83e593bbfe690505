/*
 * Saves the trimmed confirmation text as the password under key PASSWORD in the PASSWORD
 * preferences. It then clears both boxes and disables the button and the confirm box until a new
 * 4-character password is typed.
 */
package com.fenrorio.applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

final class SavePasswordClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SavePasswordClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SharedPreferences _passwordPrefs = activity
				.getSharedPreferences("PASSWORD",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor _passwordPrefsEditor = _passwordPrefs
				.edit();
		// The confirm box's value is stored. ConfirmPasswordKeyListener only enabled the button
		// after finding it equal, ignoring case, to the new password.
		_passwordPrefsEditor.putString("PASSWORD",
				activity.confirmPasswordBox.getText()
						.toString().trim());
		_passwordPrefsEditor.commit();
		Toast.makeText(activity.getApplicationContext(),
				"Password changed successfully!",
				Toast.LENGTH_LONG).show();
		activity.changePasswordButton.setEnabled(false);
		activity.confirmPasswordBox.setText("");
		activity.newPasswordBox.setText("");
		activity.confirmPasswordBox.setEnabled(false);
	}
}
