/*
 * Saves the invisible-pattern switch as IS_PATTERN_INVISIBLE at once. PatternSetupClickListener
 * reads this key to open the pattern screen in stealth mode.
 */
package com.fenrorio.applock;

import android.widget.CompoundButton;

final class PatternInvisibleListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	PatternInvisibleListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.invisibleEditor.putBoolean(
				"IS_PATTERN_INVISIBLE", isChecked);
		activity.invisibleEditor.commit();
	}
}
