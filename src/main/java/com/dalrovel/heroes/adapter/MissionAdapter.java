/*
 * Lists the quests from QuestData. Each position indexes missionIds and that id is looked up in
 * missionMap, so both must be filled together before the list is shown.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrovel.heroes.data.QuestData;
import com.dalrovel.heroes.view.QuestItemView;

/**
 * The loaded quests in server order.
 */
public final class MissionAdapter extends BaseAdapter {

	public int getCount() {
		return QuestData.missionIds.size();
	}

	public Object getItem(int position) {
		return QuestData.missionMap.get(QuestData.missionIds.get(position));
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled QuestItemView is reused and only rebound.
		QuestItemView row = convertView instanceof QuestItemView ? (QuestItemView) convertView
				: new QuestItemView(parent.getContext());
		row.setQuest(QuestData.missionMap.get(QuestData.missionIds.get(position)));
		return row;
	}
}
