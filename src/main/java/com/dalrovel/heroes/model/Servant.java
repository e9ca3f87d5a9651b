package com.dalrovel.heroes.model;

/**
 * A servant, or a user in the community and neighbour lists.
 */
public final class Servant {

	public int id;
	public String name;
	public int level;
	public int iconType;
}
