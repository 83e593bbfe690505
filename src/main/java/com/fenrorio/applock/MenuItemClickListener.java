/*
 * Stores the tapped row's id as MainScreen's pendingItem and closes the drawer. The drawer-closed
 * callback then runs that item.
 */
package com.fenrorio.applock;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {
	final MenuAdapter adapter;

	MenuItemClickListener(MenuAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context must be a MainScreen, or this cast fails.
		MainScreen screen = (MainScreen) adapter.context;
		screen.pendingItem = v.getId();
		if (screen.drawerLayout.isDrawerOpen()) {
			screen.drawerLayout.closeDrawers(false);
		}
	}

}
