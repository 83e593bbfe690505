/*
 * Opens the system usage access settings under MainScreen's requestCode and dismisses the dialog.
 * UsageStatsAppDetector needs that access to read usage stats.
 */
package com.fenrorio.applock;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class UsageAccessDialogListener implements View.OnClickListener {

	final MainScreen screen;
	final Dialog dialog;

	UsageAccessDialogListener(MainScreen mainScreen, Dialog d) {
		this.screen = mainScreen;
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		screen.startActivityForResult(new Intent(
				Settings.ACTION_USAGE_ACCESS_SETTINGS),
				screen.requestCode);
		dialog.dismiss();
	}
}
