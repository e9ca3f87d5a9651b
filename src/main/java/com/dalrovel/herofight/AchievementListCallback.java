/*
 * Handles the result of an OpenFeint Achievement.list request. On success it stores the returned
 * list in AchievementTracker.pending, then asks the owner's MainActivity to run requestOpenFeint.
 */
package com.dalrovel.herofight;

import com.openfeint.api.resource.Achievement;
import com.dalrovel.herofight.openfeint.AchievementTracker;

import java.util.List;

final class AchievementListCallback extends Achievement.ListCB {
	/**
	 * The runnable that started the request; it gives this callback access to the activity.
	 */
	final AchievementListRunnable owner;
	
	AchievementListCallback(AchievementListRunnable runnable) {
		this.owner = runnable;
	}

	@SuppressWarnings("rawtypes")
	@Override	
	public final void onSuccess(List achievements) {
		AchievementTracker.pending = achievements;
		this.owner.activity.requestOpenFeint();
	}
}
