package com.fenrorio.applock;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {
	final MenuAdapter adapter;

	MenuItemClickListener(MenuAdapter a) {
		adapter = a;
	}

	/**
	 * Only records the chosen id; DrawerToggleListener runs it later. Context must be a
	 * MainScreen.
	 */
	@Override
	public void onClick(View v) {
		MainScreen mA = (MainScreen) adapter.context;
		mA.pendingItem = v.getId();
		if (mA.drawerLayout.isDrawerOpen()) {
			mA.drawerLayout.closeDrawers(false);
		}
	}

}
