package com.dalrovel.heroes.data;

/**
 * The player's record from the server, kept in GlobalState.playerData. gems is the premium
 * currency, coins the common one; staminaRegenInterval is in seconds.
 */
public final class PlayerInfo {

	public int id;
	public String userId;
	public String name;
	public int level;
	public int exp;
	public int maxExp;
	public int hp;
	public int attack;
	public int defense;
	public int coins;
	public int gems;
	public int maxStamina;
	public int staminaRegenInterval;
	public int servantCount;
	public int servantSlots;
	public int avatarResId;
	public int heroCount;
	public int monsterCount;
	public int statPoints;
	public Stats stats = new Stats();
	public Inventory inventory = new Inventory();

	/** Battle totals read by the achievements. */
	public static final class Stats {
		public int heroTotal;
		public int monsterTotal;
		public int winStreak;
	}

	/** Items won in battle. */
	public static final class Inventory {
		public int count;
	}
}
