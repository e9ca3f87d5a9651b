/*
 * Loads one achievement definition through OpenFeintLoader from a JSON response, then runs
 * OpenFeintMessageRunnable with type 3 at rising values of AchievementTracker.itemRewardCount. It
 * checks that achievement 7 enters Achievement.unlocked only when the count reaches its
 * finishCount of 2, and that collectReached(3) is empty afterwards.
 */
package com.dalrovel.herofight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dalrovel.herofight.openfeint.AchievementTracker;
import com.openfeint.api.resource.Achievement;

@RunWith(RobolectricTestRunner.class)
public class AchievementUnlockTest {

	@Test
	public void anAchievementUnlocksOnceAtItsThreshold() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		OpenFeintLoader loader = new OpenFeintLoader(activity, activity);
		// One entry: id 7, operaType 3, finishCount 2; the runnables below use the same type 3.
		loader.response = new JSONObject("{\"openFeints\":[{\"openFeintId\":7,\"operaType\":3,\"finishCount\":2}]}");
		loader.onResponse();
		// Cleared after loading, so only unlocks made by the runnables count.
		Achievement.unlocked.clear();

		AchievementTracker.itemRewardCount = 1;
		new OpenFeintMessageRunnable(activity, 3).run();
		// Count 1 is below finishCount 2, so nothing unlocks yet.
		assertFalse(Achievement.unlocked.contains("7"));

		AchievementTracker.itemRewardCount = 2;
		new OpenFeintMessageRunnable(activity, 3).run();
		assertTrue(Achievement.unlocked.contains("7"));

		AchievementTracker.itemRewardCount = 3;
		assertTrue(AchievementTracker.collectReached(3).isEmpty());
	}
}
