/*
 * Shows users as plain text rows, one for each entry of the list it was given.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.dalrovel.heroes.model.Servant;

/**
 * Community and neighbour lists: one line "name  LV.level" per user.
 */
public final class UserListAdapter extends BaseAdapter {

	private final ArrayList<Servant> users;

	public UserListAdapter(ArrayList<Servant> users) {
		this.users = users;
	}

	public int getCount() {
		return users.size();
	}

	public Object getItem(int position) {
		return users.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A TextView row handed back for reuse is recycled; otherwise a new one is made.
		TextView row = convertView instanceof TextView ? (TextView) convertView
				: new TextView(parent.getContext());
		Servant user = users.get(position);
		// Two spaces separate the name and the level, so a level-7 user named X shows "X  LV.7".
		row.setText(user.name + "  LV." + user.level);
		return row;
	}
}
