/*
 * Loads achievement definitions from a server response into the shared
 * AchievementTracker.achievements list. Each object in the openFeints array becomes an
 * AchievementEntry holding its finish count as threshold, its id and its type.
 */
package com.dalrovel.herofight;

import android.content.Context;

import com.dalrovel.base.request.ContextRequest;
import com.dalrovel.herofight.openfeint.AchievementEntry;
import com.dalrovel.herofight.openfeint.AchievementTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class OpenFeintLoader extends ContextRequest {
	final MainActivity activity;

	OpenFeintLoader(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onResponse() {
		JSONArray all = response.optJSONArray("openFeints");
		// The shared list is created or emptied only when the array has entries; a missing or
		// empty array leaves the previous list as it was.
		if (all != null && all.length() > 0) {
			if (AchievementTracker.achievements == null) {
				AchievementTracker.achievements = new ArrayList<AchievementEntry>();
			} else {
				AchievementTracker.achievements.clear();
			}
		}
		// The null test in the loop condition lets a missing array skip the loop entirely.
		for(int i = 0; all != null && i < all.length(); ++i) {
			JSONObject obj = all.optJSONObject(i);
			AchievementEntry entry = new AchievementEntry();
			entry.threshold = obj.optInt("finishCount");
			// The numeric id is stored as a string, so 42 becomes "42"; a missing key gives 0
			// through optInt.
			entry.id = String.valueOf(obj.optInt("openFeintId"));
			entry.type = obj.optInt("operaType");
			AchievementTracker.achievements.add(entry);
		}
	}
}
