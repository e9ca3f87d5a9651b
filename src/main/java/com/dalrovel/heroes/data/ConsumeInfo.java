package com.dalrovel.heroes.data;

/**
 * A consumable in use and its remaining time in seconds.
 */
public final class ConsumeInfo {

	public int id;
	public int time;
}
