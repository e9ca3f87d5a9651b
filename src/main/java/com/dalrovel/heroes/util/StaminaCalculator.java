package com.dalrovel.heroes.util;

/**
 * Stamina regain countdown text.
 */
public final class StaminaCalculator {

	/** Seconds as "m:ss", e.g. 240 gives "4:00" and 65 "1:05"; nothing left gives "0:00". */
	public static String formatTime(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		int rest = seconds % 60;
		return seconds / 60 + (rest < 10 ? ":0" : ":") + rest;
	}
}
