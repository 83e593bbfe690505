/*
 * List adapter over a JSONArray of app entries. The count is the array length and the item id is
 * the row position. Each row view comes from a new AppListItemBuilder, which gets the convert
 * view, the whole array, the position and this adapter.
 */
package com.fenrorio.applock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONArray;

public final class AppListAdapter2 extends BaseAdapter {

	boolean enabled = true;
	private JSONArray apps;
	private Context context;

	public AppListAdapter2(Context context, JSONArray apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public final int getCount() {
		return apps.length();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return new AppListItemBuilder(context).bindAppView(convertView, parent, position, apps, this);
	}
}
