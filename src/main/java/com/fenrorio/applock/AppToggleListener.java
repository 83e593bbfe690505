/*
 * Saves a lock-switch change for the builder's current packageName in LockedAppStore and refreshes
 * the list.
 */
package com.fenrorio.applock;

import android.widget.CompoundButton;

import com.zennolix.data.LockedAppStore;

final class AppToggleListener implements CompoundButton.OnCheckedChangeListener {
	final AppListItemBuilder itemBuilder;
	final AppListAdapter2 adapter;

	AppToggleListener(AppListItemBuilder builder,
			AppListAdapter2 adapter) {
		this.itemBuilder = builder;
		this.adapter = adapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Changes arriving while adapter.enabled is false, as during scrolling, are not stored.
		if (adapter.enabled) {
			LockedAppStore.getInstance(
					itemBuilder.context)
					.setPasswordEnabled(
							itemBuilder.packageName,
							isChecked);
			adapter.notifyDataSetChanged();
		}
	}

}
