package com.dalrovel.heroes.model;

/**
 * A quest. state 1 not accepted, 2 in progress, 3 ready to finish.
 */
public final class Mission {

	public int id;
	public int type;
	public int kind;
	public String title;
	public String description;
	public int expValue;
	public int state;
	public int targetCount;
	public int currentCount;
	public int skipGemCost;
	public int gemReward;
}
