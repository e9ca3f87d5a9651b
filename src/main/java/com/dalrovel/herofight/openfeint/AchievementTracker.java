/*
 * Unlocks achievements of one progress type by comparing each locked entry's threshold with the
 * player's current counters. collectReached reads shared static state: the achievements list,
 * GlobalState.playerData, and the static counters below. Those values must be updated before it is
 * called.
 */
package com.dalrovel.herofight.openfeint;

import com.dalrovel.herofight.GlobalState;

import java.util.ArrayList;
import java.util.List;

public final class AchievementTracker {

	public static ArrayList achievements;// all achievements
	/**
	 * Returns null when no achievements are loaded. Otherwise it returns a possibly empty list of
	 * newly unlocked ids, and marking each entry unlocked means it is reported only once.
	 */
	public static ArrayList collectReached(int type) {
		if(achievements == null || achievements.size() == 0){
			return null;
		}
		ArrayList results = new ArrayList();
		for (Object o : achievements) {
			AchievementEntry a = (AchievementEntry) o;
			if (a.unlocked == 0) {
				if (a.type == type) {
					int value = 0;
					switch (type) {
					case 1: {
						value = GlobalState.playerData.stats.heroTotal
								+ GlobalState.playerData.stats.monsterTotal;
						break;
					}

					case 2: {
						value = GlobalState.playerData.stats.heroTotal;
						break;
					}

					case 3: {
						value = itemRewardCount;
						break;
					}

					case 4: {
						value = dailyQuestCount;
						break;
					}

					case 5: {
						value = randomQuestCount;
						break;
					}

					case 6: {
						value = GlobalState.playerData.heroCount;
						break;
					}
					case 7: {
						value = GlobalState.playerData.monsterCount;
						break;
					}

					case 8: {
						value = rewardCount;
						break;
					}

					default:
						break;
					}

					// Unknown types leave value at 0, so they unlock only at thresholds of 0 or
					// less. For example, type 2 with heroTotal 5 and threshold 5 unlocks.
					if (value >= a.threshold) {
						results.add(String.valueOf(a.id));
						a.unlocked = 1;
					}
				}

			}
		}

		return results;
	}

	public static int itemRewardCount;
	public static int randomQuestCount;
	public static int dailyQuestCount;
	public static int rewardCount;
	public static List pending = null;
}
