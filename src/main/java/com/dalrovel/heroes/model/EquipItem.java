package com.dalrovel.heroes.model;

/**
 * A piece of equipment. quality 2-4 picks the background; slotType 1-3 is the slot; currency 1
 * means the price is in gems, anything else coins.
 */
public final class EquipItem extends Prop {

	public int quality;
	public int attack;
	public int hp;
	public int defense;
	public int leastLevel;
	public int slotType;
	public int currency;
}
