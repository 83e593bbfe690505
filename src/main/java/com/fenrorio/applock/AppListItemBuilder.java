/*
 * Binds one row of the app list from a JSON array of apps, filling the name, the package, the icon
 * and a lock switch. The switch gets an AppToggleListener. packageName and context are
 * package-visible because that listener reads them from this builder when a switch changes.
 */
package com.fenrorio.applock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolix.data.LockedAppStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppListItemBuilder {

	private LayoutInflater inflater;
	private int position;
	String packageName;
	Context context;
	private String appName;

	public AppListItemBuilder(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	public final View bindAppView(View view, ViewGroup parent, int position,
			JSONArray appListArr2, AppListAdapter2 adapter) {
		View v = null;

		if (view == null) {
			v = inflater.inflate(R.layout.listitem, parent, false);
		} else {
			v = view;
		}

		try {
			JSONObject appListInfo = appListArr2.getJSONObject(position);
			packageName = appListInfo.getString("appPackage");
			appName = appListInfo.getString("appName");
			// Each bind overwrites packageName, appName and position on this shared builder.
			this.position = position;
			Intent launchIntent = new Intent(Intent.ACTION_MAIN, null);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			TextView tv1 = (TextView) v.findViewById(R.id.appName);
			// InstalledAppsLoader stores apostrophes as @--@, so they are turned back into
			// apostrophes for display.
			if (appName.contains("@--@")) {
				appName = appName.replaceAll("@--@", "'");
			}
			tv1.setText(appName);
			TextView tv2 = (TextView) v.findViewById(R.id.appPackage);
			ImageView iv = (ImageView) v.findViewById(R.id.imageView);
			tv2.setText(packageName + "");

			PackageManager pm = context.getPackageManager();

			Drawable d;
			// A stored app that was uninstalled keeps its row, with the default icon.
			try {
				d = pm.getApplicationIcon(packageName);
			} catch (PackageManager.NameNotFoundException e) {
				d = pm.getDefaultActivityIcon();
			}
			// adapter.enabled is false while the list scrolls, so a placeholder icon is shown then
			// and the real icon is drawn after the idle refresh.
			if (adapter.enabled)
				iv.setImageDrawable(d);
			else {
				iv.setImageResource(R.drawable.ic_launcher_border);
			}

			SwitchCompat s = (SwitchCompat) v
					.findViewById(R.id.switchButton);
			// The switch state comes from LockedAppStore for this row's package, not from the JSON
			// entry.
			s.setChecked(LockedAppStore.getInstance(context)
					.isPasswordEnabled(packageName));

			s.setOnCheckedChangeListener(new AppToggleListener(this,
					adapter));
		} catch (JSONException e) {
			// An entry missing appName or appPackage stops binding partway, and the partly filled
			// view is still returned.
			e.printStackTrace();
		}

		return v;
	}
}
