/*
 * Click handler that only finishes the owning PasswordScreen, with no other effect.
 */
package com.fenrorio.applock;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final PasswordScreen screen;

	CancelClickListener(PasswordScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		screen.finish();
	}
}
