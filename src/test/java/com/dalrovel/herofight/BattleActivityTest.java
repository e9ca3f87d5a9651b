/*
 * Replays a scripted fight in BattleActivity under Robolectric, moving the main looper's clock
 * forward instead of waiting. fight fills the static GlobalState.motionList and battleReward
 * before the activity is built. rewardViews, claim and wealth then inspect battleLayout, the
 * activity's result and the player's resources. The tests cover the battle log, when a reward is
 * credited, skipping, leaving and coming back, and the gain for each reward type.
 */
package com.dalrovel.herofight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.dalrovel.herofight.openfeint.AchievementTracker;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.heroes.battle.BattleReward;
import com.dalrovel.heroes.data.PlayerInfo;
import com.dalrovel.heroes.logic.PlayerStatus;
import com.dalrovel.heroes.motion.MotionResult;
import com.dalrovel.heroes.util.RandomPicker;
import com.dalrovel.heroes.view.RewardView;
import com.dalrovel.stub.GameServer;
import com.dalrovel.testutil.GameTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class BattleActivityTest {

	@Before
	public void setUp() {
		// GlobalState is static and shared by every test in the JVM, so each test starts from a
		// new player.
		GlobalState.player = new PlayerStatus();
		GlobalState.playerData = new PlayerInfo();
		GlobalState.playerData.name = "Hero";
	}

	/** Every motion type from both sides, hit types 1, 5 and 7, then the result entry. */
	private static void longFight(int cacheType, int currency, int amount) {
		// Each row holds primaryType, altType, typeFromLeft, typeFromRight and damage, in the
		// order fight copies them; the last row, primaryType 8, is the result entry.
		fight(cacheType, currency, amount, new int[][] {{2, 0, 1, 0, 10}, {0, 3, 0, 5, 0}, {4, 0, 7, 0, 20},
				{0, 9, 0, 0, 0}, {10, 0, 1, 0, 5}, {0, 11, 0, 7, 8}, {3, 0, 1, 0, 3}, {0, 10, 0, 5, 4},
				{11, 0, 5, 0, 6}, {0, 2, 0, 7, 2}, {8, 0, 0, 0, 0}});
	}

	/**
	 * Replaces the previous fight's motions and reward, so each call describes a whole new fight.
	 */
	private static void fight(int cacheType, int currency, int amount, int[][] motions) {
		GlobalState.motionList = new ArrayList<MotionResult>();
		for (int[] m : motions) {
			MotionResult r = new MotionResult();
			r.primaryType = m[0];
			r.altType = m[1];
			r.typeFromLeft = m[2];
			r.typeFromRight = m[3];
			r.damage = m[4];
			GlobalState.motionList.add(r);
		}
		GlobalState.battleReward = new BattleReward();
		GlobalState.battleReward.type = cacheType;
		GlobalState.battleReward.currency = currency;
		GlobalState.battleReward.amount = amount;
		GlobalState.battleReward.title = "Spoils";
	}

	private static void idle(int seconds) {
		// Advances Robolectric's looper clock and runs the tasks that fall due, so a 120-second
		// fight takes no real time.
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	private static ArrayList<RewardView> rewardViews(BattleActivity activity) {
		ArrayList<RewardView> found = new ArrayList<RewardView>();
		// Only direct children of battleLayout are searched, not nested views.
		for (int i = 0; i < activity.battleLayout.getChildCount(); i++) {
			View child = activity.battleLayout.getChildAt(i);
			if (child instanceof RewardView) {
				found.add((RewardView) child);
			}
		}
		return found;
	}

	private static void claim(BattleActivity activity) {
		// Expects exactly one reward view; after the click the activity must be finishing with
		// RESULT_OK and the view must be gone.
		assertEquals(1, rewardViews(activity).size());
		rewardViews(activity).get(0).findViewById(R.id.battle_reward_claim).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(0, rewardViews(activity).size());
	}

	private static int[] wealth() {
		PlayerInfo p = GlobalState.playerData;
		// The order matches the gain columns in eachRewardKindIsCredited: coins, gems, items,
		// servants, then the two tracker counters.
		return new int[] {p.coins, p.gems, p.inventory.count, p.servantCount, AchievementTracker.itemRewardCount,
				AchievementTracker.rewardCount};
	}

	@Test
	public void fightPlaysToItsEndAndCreditsTheRewardOnce() throws Exception {
		longFight(5, 2, 30);
		// with this seed both sword and both shield motions roll 0
		Field random = RandomPicker.class.getDeclaredField("random");
		random.setAccessible(true);
		((Random) random.get(null)).setSeed(11);
		GlobalState.playerData.gems = 10;
		BattleActivity activity = Robolectric.buildActivity(BattleActivity.class).setup().get();
		idle(120);
		assertEquals(1, rewardViews(activity).size());
		// Two lines per motion, one for the motion without animation (9).
		assertEquals(19, activity.logEntries.size());
		// The expected line is built from the same string resource and arguments, so the check
		// holds whatever the resource's wording is.
		assertEquals(activity.getString(R.string.battle_hit_2nd, "Hero", "Enemy", 10), activity.logEntries.get(17).line2);
		// Gems start at 10 and the type-5 reward adds 30, giving 40 before any claim; the same 40
		// after 30 more seconds shows it was added only once.
		assertEquals(40, GlobalState.playerData.gems);
		idle(30);
		assertEquals(40, GlobalState.playerData.gems);
		claim(activity);
	}

	@Test
	public void skipShowsTheRewardAndStopsTheReplay() {
		longFight(1, 1, 25);
		BattleActivity activity = Robolectric.buildActivity(BattleActivity.class).setup().get();
		idle(2);
		// After 2 seconds the replay has reached index 3; the same value after the skip and 60
		// more seconds shows the replay stopped.
		assertEquals(3, activity.motionIndex);
		activity.findViewById(R.id.battle_skip).performClick();
		idle(1);
		assertEquals(1, rewardViews(activity).size());
		assertFalse(activity.findViewById(R.id.battle_skip).isEnabled());
		idle(60);
		assertEquals(3, activity.motionIndex);
		// Unlike the type-5 reward above, this type-1 reward adds its 25 coins only when claimed.
		assertEquals(0, GlobalState.playerData.coins);
		claim(activity);
		assertEquals(25, GlobalState.playerData.coins);
	}

	@Test
	public void leavingStopsTheMusicSavesAndHaltsTheReplayAndComingBackEndsIt() throws Exception {
		// The real start-up gives a MainActivity with its music player and save manager; the
		// server and the static stamina timer are then stopped so neither acts during the battle.
		GameServer server = GameTestSupport.startServer();
		MainActivity main = new GameTestSupport().startToHud();
		server.stop();
		MainActivity.updateTimer.cancel();
		main.playBackgroundMusic();
		int gems = GlobalState.playerData.gems;
		// User id 2 differs from the server's, so reading it back from the save proves the save
		// happened on leaving.
		GlobalState.userId = 2;
		longFight(5, 2, 4);
		ActivityController<BattleActivity> controller = Robolectric.buildActivity(BattleActivity.class).setup();
		idle(2);
		// Pausing and stopping is the lifecycle of leaving the screen: bgmPlayer must be null and
		// user id 2 saved.
		controller.pause().stop();
		assertNull(music(main));
		assertEquals(2, main.saveManager.loadUserId());
		idle(60);
		// No reward view appears while the activity is stopped, even after 60 seconds of clock.
		assertEquals(0, rewardViews(controller.get()).size());
		// On return the replay ends at once: within a second the reward shows, the 4 gems are
		// added and the music plays again.
		controller.restart().start().resume();
		idle(1);
		assertTrue(music(main).isPlaying());
		assertEquals(1, rewardViews(controller.get()).size());
		assertEquals(gems + 4, GlobalState.playerData.gems);
	}

	private static MediaPlayer music(MainActivity main) throws ReflectiveOperationException {
		Field player = MainActivity.class.getDeclaredField("bgmPlayer");
		player.setAccessible(true);
		return (MediaPlayer) player.get(main);
	}

	@Test
	public void eachRewardKindIsCredited() {
		// last primaryType, cache type, currency; then the gain in coins, gems, items, servants,
		// AchievementTracker.itemRewardCount and rewardCount
		int[][] kinds = {{8, 1, 1, 5, 0, 0, 0, 0, 0}, {8, 2, 0, 0, 0, 1, 0, 0, 0}, {8, 3, 0, 0, 0, 0, 1, 0, 0},
				{8, 4, 0, 0, 0, 0, 0, 1, 0}, {8, 5, 2, 0, 5, 0, 0, 0, 1}, {0, 0, 1, 5, 0, 0, 0, 0, 0}};
		// Each kind is a one-row fight with amount 5; resources are read before the activity is
		// built and again after the claim, so the difference is the reward alone.
		for (int[] kind : kinds) {
			fight(kind[1], kind[2], 5, new int[][] {{kind[0], 0, 0, 0, 0}});
			int[] before = wealth();
			BattleActivity activity = Robolectric.buildActivity(BattleActivity.class).setup().get();
			idle(2);
			claim(activity);
			int[] gain = wealth();
			for (int i = 0; i < gain.length; i++) {
				gain[i] -= before[i];
			}
			// Columns 3 to 8 hold the expected gains in wealth's order; the message names the
			// cache type that failed, for example the last row, cache type 0 with currency 1,
			// still expects 5 coins.
			assertArrayEquals("kind " + kind[1], java.util.Arrays.copyOfRange(kind, 3, 9), gain);
		}
	}
}
