package com.dalrovel.heroes.timer;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.dalrovel.heroes.data.ConsumeInfo;
import com.dalrovel.heroes.util.StaminaCalculator;

/**
 * The consumables in use and their countdowns. tick() runs every second on the timer thread;
 * start() redraws the remaining times into the HUD's layout.
 */
public final class ConsumeTimer {

	public static ArrayList<Integer> ids;
	public static HashMap<Integer, ConsumeInfo> infoMap;

	private final LinearLayout layout;

	public ConsumeTimer(LinearLayout layout) {
		this.layout = layout;
	}

	public static boolean isEmpty() {
		return ids == null || ids.isEmpty();
	}

	public static void tick() {
		if (infoMap != null) {
			for (ConsumeInfo info : infoMap.values()) {
				if (info.time > 0) {
					info.time--;
				}
			}
		}
	}

	/** One "m:ss" line per consumable with time left. */
	public void start() {
		layout.removeAllViews();
		if (isEmpty()) {
			return;
		}
		for (Integer id : ids) {
			ConsumeInfo info = infoMap.get(id);
			if (info.time > 0) {
				TextView text = new TextView(layout.getContext());
				text.setText(StaminaCalculator.formatTime(info.time));
				layout.addView(text);
			}
		}
	}
}
