/*
 * Reveals PasswordScreen's ad container only after an ad has loaded, and skips this when the
 * container is null.
 */
package com.fenrorio.applock;

import android.view.View;

final class PasswordAdListener extends com.google.android.gms.ads.AdListener {

	final PasswordScreen screen;

	PasswordAdListener(PasswordScreen passwordScreen) {
		this.screen = passwordScreen;
	}

	@Override
	public final void onAdLoaded() {
		if (screen.adContainer != null)
			screen.adContainer.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}
}
