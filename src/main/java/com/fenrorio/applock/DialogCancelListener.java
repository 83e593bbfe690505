/*
 * Refreshes MainScreen's list when the dialog is cancelled, unless the screen has been stopped.
 */
package com.fenrorio.applock;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final MainScreen screen;

	DialogCancelListener(MainScreen mainScreen) {
		this.screen = mainScreen;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {

		if (!screen.wasStopped) {
			screen.adapter.notifyDataSetChanged();
		}
	}
}
