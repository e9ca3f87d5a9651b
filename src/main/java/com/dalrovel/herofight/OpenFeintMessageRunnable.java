/*
 * Runnable that asks AchievementTracker which achievements are reached for the stored index and
 * passes that result to MainActivity.unlockAchievements.
 */
package com.dalrovel.herofight;

import com.dalrovel.herofight.openfeint.AchievementTracker;

public final class OpenFeintMessageRunnable implements Runnable {
	final MainActivity activity;
	/**
	 * Public, so a caller can change it after construction; run reads the value current at that
	 * time.
	 */
	public int index;
	
	public OpenFeintMessageRunnable(MainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void run() {
		this.activity.unlockAchievements(AchievementTracker.collectReached(this.index));
	}
}
