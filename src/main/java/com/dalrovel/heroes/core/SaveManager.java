package com.dalrovel.heroes.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrovel.heroes.logic.PlayerStatus;
import com.dalrovel.herofight.GlobalState;

/**
 * Keeps what must outlive the process in SharedPreferences: the user id, the stamina and the time
 * it was counted at, the locale and the settings. Creating it loads the settings into
 * GlobalState.player.
 */
public final class SaveManager {

	private final SharedPreferences prefs;

	public SaveManager(Context context) {
		prefs = context.getSharedPreferences("herofight", Context.MODE_PRIVATE);
		PlayerStatus status = new PlayerStatus();
		status.bgMusicEnabled = prefs.getBoolean("bgMusic", true);
		status.soundFxEnabled = prefs.getBoolean("soundFx", true);
		status.commentNoticeEnabled = prefs.getBoolean("commentNotice", true);
		status.energyNoticeEnabled = prefs.getBoolean("energyNotice", true);
		GlobalState.player = status;
	}

	/** The stored user id, or 0 before the first connect. */
	public int loadUserId() {
		return prefs.getInt("userId", 0);
	}

	/** True only the first time it is asked. */
	public boolean isFirstLaunch() {
		boolean first = prefs.getBoolean("firstLaunch", true);
		if (first) {
			prefs.edit().putBoolean("firstLaunch", false).commit();
		}
		return first;
	}

	/** When the stored stamina was counted, in ms; 0 if none. */
	public long loadStaminaTime() {
		return prefs.getLong("staminaTime", 0);
	}

	public int loadStamina() {
		return prefs.getInt("stamina", 0);
	}

	/**
	 * Stores the user id, and the stamina once this run has counted it (lastSyncTime set), so a
	 * save right after connecting keeps the last run's stamina for MainActivity to restore.
	 */
	public void save() {
		SharedPreferences.Editor editor = prefs.edit().putInt("userId", GlobalState.userId);
		if (GlobalState.lastSyncTime > 0) {
			editor.putInt("stamina", GlobalState.stamina).putLong("staminaTime", GlobalState.lastSyncTime);
		}
		editor.commit();
	}

	public void resetStaminaTime() {
		prefs.edit().remove("staminaTime").commit();
	}

	/** Sets GlobalState.language and country from the stored locale, if one was stored. */
	public void loadLocale() {
		String locale = prefs.getString("locale", null);
		if (locale != null) {
			GlobalState.setLocale(locale);
		}
	}

	public void save(PlayerStatus status) {
		prefs.edit()
				.putBoolean("bgMusic", status.bgMusicEnabled)
				.putBoolean("soundFx", status.soundFxEnabled)
				.putBoolean("commentNotice", status.commentNoticeEnabled)
				.putBoolean("energyNotice", status.energyNoticeEnabled)
				.commit();
	}

	public void save(String language, String country) {
		prefs.edit().putString("locale", language + "_" + country).commit();
	}
}
