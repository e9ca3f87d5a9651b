/*
 * Holds process-wide game state as static fields shared by the activities and callbacks, and
 * resolves the UI locale. setLocale reduces any locale to one of the language and country pairs in
 * LanguageConfig, falling back to the first pair.
 */
package com.dalrovel.herofight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.dalrovel.heroes.data.PlayerInfo;
import com.dalrovel.heroes.motion.MotionResult;

public final class GlobalState {
	public static String language, country;
	
	public static boolean soundEnabled = true;
	public static boolean debugMode = false;
	public static boolean musicEnabled = true;
	
	public static com.dalrovel.heroes.battle.BattleReward battleReward = new com.dalrovel.heroes.battle.BattleReward();
	public static com.dalrovel.heroes.battle.BattleReward imageCache = new com.dalrovel.heroes.battle.BattleReward();
	
	public static boolean hasNewMessage = false;
	public static boolean guideShown = false;
	
	public static com.dalrovel.heroes.logic.PlayerStatus player;
	
	public static int stamina;
	public static long lastSyncTime;

	public static String staminaRegainTime = "4:00";
	public static String playerId;
	public static String deviceId;
	public static int userId;
	public static boolean hasNewMission;
	public static String serverAddress;
	public static String opponentName;
	
	public static PlayerInfo playerData;
	public static ArrayList winRankList;
	public static ArrayList attackRankList;
	public static ArrayList defenseRankList;
	public static ArrayList winStreakRankList;
	public static HashMap storeConsumables;
	public static ArrayList storeConsumableIds;
	public static HashMap storeEquips;

	public static ArrayList storeEquipIds;
	public static ArrayList storeItemIds;
	public static ArrayList communityList;
	public static ArrayList neighborList;
	public static ArrayList servantList;
	
	public static int lockedSlotLevel;
	public static int lockedSlotPrice;

	public static int loadingProgress = 0;
	public static ArrayList friendList;
	public static ArrayList rankList;
	public static List<MotionResult> motionList;
	public static ArrayList pendingItems;
	
	public static int selectedIndex;
	public static List noticeList;
	public static com.dalrovel.heroes.data.ServerConfig gameConfig;

	/**
	 * Takes the given string, or the device default when it is null or blank, and splits it on
	 * "_". HK is mapped to TW, the country is matched case-insensitively in
	 * LanguageConfig.countryCodes, and both codes are taken at that index. E.g. "zh_HK" becomes
	 * zh/TW; "fr_FR" matches nothing and becomes en/US from index 0.
	 */
	public static void setLocale(String locale) {
		try {
			String preferredLocale = locale;
			if (preferredLocale == null || preferredLocale.trim().length() == 0) {
				preferredLocale = Locale.getDefault().toString();
			}
			// A value without "_", such as "en", makes vals[1] throw, and the catch below then
			// sets en/US.
			String[] vals = preferredLocale.split("_");
			language = vals[0];
			country = vals[1];
			
			if ("HK".equalsIgnoreCase(country)) {
				country = "TW";
			}
			
			int end_idx = LanguageConfig.countryCodes.length;
			int idx = 0;
			for (; idx<end_idx; idx++) {
				if (country.equalsIgnoreCase(LanguageConfig.countryCodes[idx])) {
					break;
				}
			}
			
			// When no country matches, the loop ends at end_idx and index 0 is used.
			if (idx == end_idx) {
				idx = 0;
			}
			
			language = LanguageConfig.languageCodes[idx];
			country = LanguageConfig.countryCodes[idx];
		} catch (Throwable t) {
			language = "en";
			country = "US";
		}
	}
}
