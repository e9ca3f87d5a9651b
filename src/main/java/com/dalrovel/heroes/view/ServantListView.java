package com.dalrovel.heroes.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrovel.heroes.model.Servant;
import com.dalrovel.herofight.GlobalState;

/**
 * Pages the servant slots: a ServantItemView for each slot (empty when no servant holds it), then a
 * LockedServantView that offers the next slot. The servants come from GlobalState.servantList.
 */
public final class ServantListView extends PagedListView {

	public ServantListView(ImageView prevButton, ImageView nextButton) {
		super(prevButton, nextButton);
	}

	public void refreshItems() {
		setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return Math.max(GlobalState.playerData.servantSlots, GlobalState.servantList.size()) + 1;
			}

			@Override
			public Object getItem(int position) {
				return position < GlobalState.servantList.size() ? GlobalState.servantList.get(position) : null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (position == getCount() - 1) {
					return new LockedServantView(getContext());
				}
				return new ServantItemView(getContext(), (Servant) getItem(position));
			}
		});
	}
}
