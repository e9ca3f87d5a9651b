/*
 * Shows one ranking tab's entries. The list is held by reference and replaced whole when the tab
 * changes.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import com.dalrovel.heroes.model.RankEntry;
import com.dalrovel.heroes.view.RankItemView;

/**
 * Rows of one ranking tab; setData swaps in another tab's list.
 */
public final class RankAdapter extends BaseAdapter {

	private ArrayList<RankEntry> list;

	public RankAdapter(ArrayList<RankEntry> list) {
		this.list = list;
	}

	/**
	 * notifyDataSetChanged makes the list view ask again for the count and the rows, now from the
	 * new list.
	 */
	public void setData(ArrayList<RankEntry> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is rebound with setRank instead of building a new view.
		if (convertView instanceof RankItemView) {
			((RankItemView) convertView).setRank(list.get(position));
			return convertView;
		}
		return new RankItemView(parent.getContext(), list.get(position));
	}
}
