/*
 * Binds a checkbox row from a given name and package. It fills the text and icon, stores the
 * package as locked in LockedAppStore, and attaches a CheckboxToggleListener that reads
 * packageName and context from this builder.
 */
package com.fenrorio.applock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolix.data.LockedAppStore;

public final class CheckboxListItemBuilder {

	private LayoutInflater inflater;
	private int position;
	String packageName;
	Context context;
	private String appName;

	public CheckboxListItemBuilder(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public final View bindCheckboxView(View view, ViewGroup parent,
			int position, String appName, String packageName,
			AppListAdapter adapter) {
		View v = null;

		if (view == null) {
			v = inflater.inflate(R.layout.listitem_checkbox, parent,
					false);
		} else {
			v = view;
		}

		this.position = position;
		this.packageName = packageName;

		try {
			TextView tv1 = (TextView) v.findViewById(R.id.appName);
			this.appName = appName;
			// @--@ is the stored form of an apostrophe and is turned back for display.
			if (this.appName.contains("@--@")) {
				this.appName = this.appName.replaceAll("@--@", "'");
			}

			PackageManager pm = context.getPackageManager();

			// Looked up before any text is set, so an uninstalled package skips the rest and a
			// recycled row keeps its old contents.
			Drawable d = pm.getApplicationIcon(packageName);
			tv1.setText(this.appName);
			TextView tv2 = (TextView) v.findViewById(R.id.appPackage);
			ImageView iv = (ImageView) v.findViewById(R.id.imageView);
			tv2.setText(this.packageName + "");

			// Each bind that reaches here stores the package as locked and checks the box,
			// whatever its stored state was.
			LockedAppStore.getInstance(context).setPasswordEnabled(
					this.packageName, true);

			CheckBox c = (CheckBox) v.findViewById(R.id.checkbox);
			c.setChecked(true);
			c.setOnCheckedChangeListener(new CheckboxToggleListener(
					this));

			// While adapter.enabled is false a placeholder replaces the real icon.
			if (adapter.enabled)
				iv.setImageDrawable(d);
			else {
				iv.setImageResource(R.drawable.ic_launcher_border);
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return v;
	}
}
