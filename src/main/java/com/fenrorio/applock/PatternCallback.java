/*
 * Reacts to the pattern view on PasswordScreen. When firstTime is set, drawn patterns are recorded
 * in steps as a new pattern; otherwise they are checked to unlock. Start and clear reset the
 * display mode and set the hint for the current step.
 */
package com.fenrorio.applock;

import java.util.List;

import group.pals.android.lib.ui.lockpattern.widget.DisplayMode;
import group.pals.android.lib.ui.lockpattern.widget.OnPatternListener;

final class PatternCallback implements OnPatternListener {

	final PasswordScreen screen;

	PatternCallback(PasswordScreen passwordScreen) {
		screen = passwordScreen;
	}

	@Override
	public final void onPatternStart() {
		screen.patternView.setDisplayMode(DisplayMode.Correct);

		if (screen.firstTime) {
			screen.infoView
					.setText(R.string.alp_msg_release_finger_when_done);
			// While creating a pattern, the confirm button is disabled whenever a new drawing
			// starts.
			screen.confirmButton.setEnabled(false);

			// On the first step a new drawing drops the first pattern, so a fresh one is recorded.
			if (screen.stepMode == ModeConstants.FIRST_STEP)
				PasswordScreen.resetFirstPattern(screen);
		}
	}

	@Override
	public final void onPatternCleared() {
		screen.patternView.setDisplayMode(DisplayMode.Correct);
		if (screen.firstTime) {
			screen.confirmButton.setEnabled(false);
			// On the first step, clearing also drops the recorded first pattern. On the later step
			// it only asks the user to redraw for confirmation.
			if (screen.stepMode == ModeConstants.FIRST_STEP) {
				PasswordScreen.resetFirstPattern(screen);
				screen.infoView
						.setText(R.string.alp_msg_draw_an_unlock_pattern);
			} else
				screen.infoView
						.setText(R.string.alp_msg_redraw_pattern_to_confirm);
		} else
			screen.infoView
					.setText(R.string.alp_msg_draw_pattern_to_unlock);
	}

	@Override
	public final void onPatternDetected(List pattern) {
		// firstTime decides whether a finished pattern is recorded or verified.
		if (screen.firstTime) {
			PasswordScreen.recordPattern(screen, pattern);
		} else {
			PasswordScreen.verifyPattern(screen, pattern);
		}
	}
}
