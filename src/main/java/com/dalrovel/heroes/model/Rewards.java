package com.dalrovel.heroes.model;

/**
 * What a finished or skipped quest pays: gold is coins here, gems the premium currency.
 */
public final class Rewards {

	public int gold;
	public int gems;
}
