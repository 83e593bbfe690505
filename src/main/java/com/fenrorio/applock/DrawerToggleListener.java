package com.fenrorio.applock;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerToggleListener extends android.support.v7.app.ActionBarDrawerToggle {
	final MainScreen screen;

	DrawerToggleListener(MainScreen mainScreen, Activity activity,
			DrawerLayout drawerLayout) {
		super(activity, drawerLayout);
		this.screen = mainScreen;
	}

	@Override
	public final void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
	}

	/**
	 * Runs the pending menu id unless it is -1, then clears it so the next close does not run it
	 * again, before the base call.
	 */
	@Override
	public final void onDrawerClosed(View drawerView) {
		if (screen.pendingItem != -1)
			MainScreen.openMenuItem(screen, screen.pendingItem);
		MainScreen.clearPendingItem(screen);
		super.onDrawerClosed(drawerView);
	}
}
