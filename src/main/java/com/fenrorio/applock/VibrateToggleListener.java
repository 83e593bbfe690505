/*
 * Saves the vibrate switch as IS_VIBRATE_ENABLED through SettingActivity's vibrateEditor,
 * committing on every change.
 */
package com.fenrorio.applock;

import android.widget.CompoundButton;

final class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	VibrateToggleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.vibrateEditor.putBoolean(
				"IS_VIBRATE_ENABLED", isChecked);
		activity.vibrateEditor.commit();
	}
}
