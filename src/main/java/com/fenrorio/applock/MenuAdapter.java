/*
 * Supplies the drawer menu rows from two parallel lists matched by position: labels in items and
 * view ids in ids. Each row is given its id and a MenuItemClickListener, which uses that id to
 * choose the menu action.
 */
package com.fenrorio.applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {

	Context context;
	/**
	 * The raw lists must hold CharSequence labels and Integer ids at the same indexes, since
	 * getView casts both.
	 */
	private ArrayList items;
	private ArrayList ids;
	private LayoutInflater inflater;

	public MenuAdapter(Context context, ArrayList items, ArrayList ids) {
		this.context = context;
		this.items = items;
		this.ids = ids;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = null;

		if (view == null) {
			v = inflater.inflate(R.layout.menuitem, parent, false);
		} else {
			v = view;
		}

		// This id is what MenuItemClickListener stores as pendingItem.
		v.setId((Integer) ids.get(position));

		v.setOnClickListener(new MenuItemClickListener(this));

		// The root of the menuitem layout must be a TextView for this cast.
		TextView tv = (TextView) v;
		tv.setText((CharSequence) items.get(position));

		return v;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
