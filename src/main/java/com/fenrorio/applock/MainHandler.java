/*
 * Handles message 0, sent by InstalledAppsLoader once the app list is saved, by reloading
 * MainScreen's list. Other codes go only to the base class.
 */
package com.fenrorio.applock;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {

	final MainScreen screen;

	MainHandler(MainScreen mainScreen) {
		this.screen = mainScreen;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			screen.loadAppList();
		}
		super.handleMessage(msg);
	}
}
