/*
 * Turns icon loading off while the app list is moving and back on when it stops. Once idle it
 * redraws the list, so rows that showed the placeholder get their real icons.
 */
package com.fenrorio.applock;

import android.widget.AbsListView;

final class AppListScrollListener implements AbsListView.OnScrollListener {
	final MainScreen screen;

	AppListScrollListener(MainScreen mainScreen) {
		this.screen = mainScreen;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

			screen.adapter.enabled = true;
			screen.adapter.notifyDataSetChanged();
		} else {

			screen.adapter.enabled = false;
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
