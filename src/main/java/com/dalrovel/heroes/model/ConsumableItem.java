package com.dalrovel.heroes.model;

/**
 * A consumable, priced in gems. info is HTML text.
 */
public final class ConsumableItem extends Prop {

	public String info;
}
