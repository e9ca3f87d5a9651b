/*
 * Runnable that starts the OpenFeint achievement list request, handing it an
 * AchievementListCallback that reports back to this runnable's activity.
 */
package com.dalrovel.herofight;

import com.openfeint.api.resource.Achievement;

final class AchievementListRunnable implements Runnable {
	final MainActivity activity;
	
	AchievementListRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Achievement.list(new AchievementListCallback(this));
	}
}
