/*
 * Drives the two-step pattern setup through the stepMode, button and info view that it shares with
 * PasswordScreen. The first click moves to the confirm step. The second click saves and finishes.
 */
package com.fenrorio.applock;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final PasswordScreen screen;

	ConfirmClickListener(PasswordScreen screen) {
		this.screen = screen;
	}

	/**
	 * Continue moves to the confirm step; Confirm saves the first pattern and finishes.
	 */
	@Override
	public final void onClick(View v) {
		if (screen.stepMode == ModeConstants.FIRST_STEP) {
			screen.stepMode = ModeConstants.CONFIRM_STEP;
			screen.confirmButton.setText(R.string.alp_cmd_confirm);
			screen.infoView.setText(R.string.alp_msg_redraw_pattern_to_confirm);
			// The button starts disabled for the redraw; LockScreenTest shows that a differing
			// redraw leaves it off.
			screen.confirmButton.setEnabled(false);
		} else {
			// commit() writes synchronously, so the encoded first pattern is stored before
			// markStartedAndFinish runs.
			screen.patternPrefs.edit().putString(PasswordScreen.EXTRA_PATTERN,
					PasswordScreen.encodeFor(screen, screen.firstPattern)).commit();
			screen.markStartedAndFinish();
		}
	}
}
