/*
 * Feeds one store tab from the store lists in GlobalState. The tab number picks the id list,
 * getItem maps a position back to the equip or consumable map, and getView turns the item into its
 * row.
 */
package com.dalrovel.heroes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import com.dalrovel.heroes.model.ConsumableItem;
import com.dalrovel.heroes.model.EquipItem;
import com.dalrovel.heroes.view.ConsumableItemView;
import com.dalrovel.heroes.view.LockedItemView;
import com.dalrovel.heroes.view.WeaponItemView;
import com.dalrovel.herofight.GlobalState;

/**
 * The store items of one tab: 1 all (the equips, then the consumables), 2 equips, 3 consumables.
 * An equip above the player's level shows as locked.
 */
public final class CategoryFilter extends BaseAdapter {

	private final int category;

	public CategoryFilter(int category) {
		this.category = category;
	}

	/**
	 * 1 reads the combined list, 2 the equips, and any other value the consumables.
	 */
	private ArrayList ids() {
		return category == 1 ? GlobalState.storeItemIds
				: category == 2 ? GlobalState.storeEquipIds : GlobalState.storeConsumableIds;
	}

	public int getCount() {
		return ids().size();
	}

	public Object getItem(int position) {
		Object id = ids().get(position);
		// The combined list holds the equips first. With 3 equips and 2 consumables, positions 0-2
		// are equips and positions 3-4 are consumables.
		if (category == 3 || (category == 1 && position >= GlobalState.storeEquipIds.size())) {
			return GlobalState.storeConsumables.get(id);
		}
		return GlobalState.storeEquips.get(id);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);
		if (item instanceof ConsumableItem) {
			return new ConsumableItemView(parent.getContext(), (ConsumableItem) item);
		}
		EquipItem equip = (EquipItem) item;
		// An equip is locked only when its level is above the player's: level 12 is locked for a
		// level-10 player, while level 10 is not.
		if (equip.level > GlobalState.playerData.level) {
			LockedItemView locked = new LockedItemView(parent.getContext());
			locked.setProp(equip);
			return locked;
		}
		return new WeaponItemView(parent.getContext(), equip);
	}
}
