package com.dalrovel.heroes.model;

/**
 * One row of a ranking.
 */
public final class RankEntry {

	public int position;
	public String name;
	public int level;
	public int attack;
	public int defense;
	public int winStreak;
	public int wins;
}
