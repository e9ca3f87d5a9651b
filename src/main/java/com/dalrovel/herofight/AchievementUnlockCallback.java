/*
 * Callback for an OpenFeint achievement unlock that logs one Flurry event on every success,
 * whether newUnlock is true or false.
 */
package com.dalrovel.herofight;

import com.flurry.android.FlurryAgent;
import com.openfeint.api.resource.Achievement;

final class AchievementUnlockCallback extends Achievement.UnlockCB {
	final MainActivity activity;
	
	AchievementUnlockCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(boolean newUnlock) {
		FlurryAgent.logEvent("UnlockAchievementCouny");
	}
}
