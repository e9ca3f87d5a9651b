/*
 * Fills GlobalState's store maps and id lists by hand, then checks CategoryFilter. Code 1 yields
 * the equips first and then the consumables, and code 3 yields the consumable. getView gives a
 * WeaponItemView for an equip at or below the player's level and a LockedItemView for an equip
 * above it.
 */
package com.dalrovel.heroes.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalrovel.heroes.data.PlayerInfo;
import com.dalrovel.heroes.model.ConsumableItem;
import com.dalrovel.heroes.model.EquipItem;
import com.dalrovel.heroes.view.LockedItemView;
import com.dalrovel.heroes.view.WeaponItemView;
import com.dalrovel.herofight.GlobalState;

@RunWith(RobolectricTestRunner.class)
public class CategoryFilterTest {

	@Test
	public void allTabListsEquipsThenConsumablesAndLocksEquipsAboveThePlayersLevel() {
		EquipItem sword = new EquipItem();
		sword.id = 1;
		sword.level = 1;
		EquipItem axe = new EquipItem();
		axe.id = 2;
		axe.level = 9;
		ConsumableItem potion = new ConsumableItem();
		potion.id = 1; // same id as the sword: the position tells them apart
		GlobalState.storeEquips = new HashMap();
		GlobalState.storeEquips.put(1, sword);
		GlobalState.storeEquips.put(2, axe);
		GlobalState.storeConsumables = new HashMap();
		GlobalState.storeConsumables.put(1, potion);
		GlobalState.storeEquipIds = new ArrayList(Arrays.asList(1, 2));
		GlobalState.storeConsumableIds = new ArrayList(Arrays.asList(1));
		// Id 1 appears twice: first for the sword, then last for the potion, after both equip ids.
		GlobalState.storeItemIds = new ArrayList(Arrays.asList(1, 2, 1));
		GlobalState.playerData = new PlayerInfo();
		// Level 5 lies between the sword's 1 and the axe's 9.
		GlobalState.playerData.level = 5;

		CategoryFilter all = new CategoryFilter(1);
		assertEquals(3, all.getCount());
		assertSame(sword, all.getItem(0));
		assertSame(potion, all.getItem(2));
		// Position 0 of the code 3 list is the potion.
		assertSame(potion, new CategoryFilter(3).getItem(0));

		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		assertTrue(all.getView(0, null, parent) instanceof WeaponItemView);
		// Position 1 is the axe, and its level 9 is above the player's 5, so it is drawn locked.
		assertTrue(all.getView(1, null, parent) instanceof LockedItemView);
	}
}
