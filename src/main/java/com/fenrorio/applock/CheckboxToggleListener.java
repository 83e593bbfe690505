/*
 * Stores a checkbox change for the builder's packageName in LockedAppStore. Unlike
 * AppToggleListener, it writes even when the adapter is disabled and does not refresh the list.
 */
package com.fenrorio.applock;

import android.widget.CompoundButton;

import com.zennolix.data.LockedAppStore;

final class CheckboxToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	final CheckboxListItemBuilder itemBuilder;

	CheckboxToggleListener(CheckboxListItemBuilder builder) {
		this.itemBuilder = builder;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		LockedAppStore.getInstance(itemBuilder.context)
				.setPasswordEnabled(
						itemBuilder.packageName, isChecked);
	}

}
