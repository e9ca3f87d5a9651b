package com.dalrovel.heroes.data;

import java.util.ArrayList;
import java.util.HashMap;

import com.dalrovel.heroes.model.ConsumableItem;
import com.dalrovel.heroes.model.EquipItem;

/**
 * The player's package as JsonParser.parsePackage fills it: the three equipped items and the
 * owned equipment and consumables, each an id list with its lookup map.
 */
public final class PlayerPackage {

	public static EquipItem equippedHelmet;
	public static EquipItem equippedArmor;
	public static EquipItem equippedWeapon;
	public static ArrayList<Integer> equipIds;
	public static HashMap<Integer, EquipItem> equipmentById;
	public static ArrayList<Integer> consumableIds;
	public static HashMap<Integer, ConsumableItem> consumableById;

	/** Drops the package data; the next package dialog loads it again. */
	public static void clear() {
		equippedHelmet = null;
		equippedArmor = null;
		equippedWeapon = null;
		equipIds = null;
		equipmentById = null;
		consumableIds = null;
		consumableById = null;
	}
}
