package com.dalrovel.heroes.data;

/**
 * One battle reward as RewardView shows it. rewardType 4 is an item, 6 a currency.
 */
public final class RewardItem {

	public int category;
	public String detail;
	public String title;
	public String subtitle;
	public int imageRes;
	public int amount;
	public int rewardType;
}
