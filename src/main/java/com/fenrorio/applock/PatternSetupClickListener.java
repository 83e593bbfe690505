package com.fenrorio.applock;

import android.content.Intent;
import android.view.View;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

final class PatternSetupClickListener implements View.OnClickListener {
	final SettingActivity activity;

	PatternSetupClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the pattern activity with the light theme and the saved IS_PATTERN_INVISIBLE flag; the
	 * pattern is saved through Crc32Hasher, the encoder the lock screen compares with.
	 */
	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN,
				null, activity, LockPatternActivity.class);

		intent.putExtra(LockPatternActivity.EXTRA_THEME,
				R.style.Alp_Theme_Light);

		// An unset IS_PATTERN_INVISIBLE counts as false.
		intent.putExtra(LockPatternActivity.EXTRA_STEALTH_MODE,
				activity.invisiblePrefs.getBoolean(
						"IS_PATTERN_INVISIBLE",
						false));

		intent.putExtra(
				LockPatternActivity.EXTRA_SAVE_PATTERN, true);

		intent.putExtra(
				LockPatternActivity.EXTRA_MIN_DOTS,
				4);

		intent.putExtra(PasswordScreen.patternHelperClassName,
				Crc32Hasher.class.getName());

		activity.startActivity(intent);
	}
}
