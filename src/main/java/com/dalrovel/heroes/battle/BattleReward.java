package com.dalrovel.heroes.battle;

/**
 * The last battle's reward, from the fight reply. type 1-5 picks the reward panel; currency 1
 * coins, 2 gems.
 */
public final class BattleReward {

	public int type;
	public int imageRes;
	public int amount;
	public int currency;
	public String detail;
	public String title;
	public String subtitle;
}
