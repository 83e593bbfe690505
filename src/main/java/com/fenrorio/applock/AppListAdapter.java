/*
 * Backs a list view with two parallel lists, display names and package names, where index i in one
 * belongs with index i in the other. Each row is produced by a new CheckboxListItemBuilder, which
 * is handed the row's name, package and this adapter.
 */
package com.fenrorio.applock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class AppListAdapter extends BaseAdapter {

	boolean enabled = true;
    private ArrayList names = null;
    private ArrayList packageNames = null;
    private Context context = null;

    public AppListAdapter(Context context, ArrayList names, ArrayList packageNames) {
        this.context = context;
        this.names = names;
        this.packageNames = packageNames;
    }

    @Override
    public final int getCount() {
        // The row count comes from names alone, so packageNames must hold at least as many entries
        // or getView throws IndexOutOfBoundsException.
        return names.size();
    }

    @Override
    public final Object getItem(int position) {

        return null;
    }

    @Override
    public final long getItemId(int position) {

        // The position doubles as the stable id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, final ViewGroup parent) {

        CheckboxListItemBuilder mkItemBulder = new CheckboxListItemBuilder(context);

        // Both entries are cast to String, so a non-String element fails here with
        // ClassCastException.
        return mkItemBulder.bindCheckboxView(convertView, parent, position, (String) names.get(position), (String) packageNames.get(position), this);

    }

}
