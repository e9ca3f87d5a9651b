/*
 * Each test runs the full start-up against GameServer up to MainActivity, shaping the server's
 * player through start's setup callback. GameTestSupport then lets real time and the looper run
 * while the test reads HUD text, animation backgrounds, dialogs and notifications. The method stop
 * cancels the static update timer and stops the server after every test, so the next test's game
 * starts clean. shows walks the visible view tree to find dialog text.
 */
package com.dalrovel.herofight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.dalrovel.base.GameConfig;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.heroes.core.SaveManager;
import com.dalrovel.stub.GameServer;
import com.dalrovel.testutil.GameTestSupport;

/**
 * The HUD's own jobs in the running game against the game-server stand-in: stamina, hints, the
 * first-launch intro, the welcome dialogs and the exit prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MainActivityTest {

	GameServer server;
	GameTestSupport phone = new GameTestSupport();
	MainActivity main;

	/** Starts the game with the server's player changed by setup, up to the HUD. */
	private void start(Consumer<GameServer> setup) {
		GameConfig.maxLevel = 0;
		server = GameTestSupport.startServer();
		// The server's fields are changed under its lock, as every later change to them in these
		// tests is.
		synchronized (server) {
			// Starts with no unread news; the news test raises it to 1 later.
			server.unread = 0;
			setup.accept(server);
		}
		main = phone.startToHud();
	}

	@After
	public void stop() {
		// updateTimer is static and would keep ticking into the next test's game.
		MainActivity.updateTimer.cancel();
		server.stop();
	}

	@Test
	public void staminaCountsDownEachSecondRegainsAndStopsAtMaxWithANotice() {
		start(s -> {
			s.player.put("level", 2);
			s.player.put("stamina", 8);
			s.player.put("maxStamina", 9);
			s.player.put("staminaRegenInterval", 2);
		});
		// With stamina 8 of 9 and interval 2, the countdown first reads 0:01 while the count still
		// reads 8/9.
		assertTrue(phone.runUntil(() -> "0:01".equals(text(R.id.main_attack_regaintime)), 3000));
		assertEquals("8/9", text(R.id.main_attack_count));
		assertTrue(phone.runUntil(() -> "9/9".equals(text(R.id.main_attack_count)), 3000));
		// Reaching the maximum also saves the stamina and posts notification 666; the countdown
		// then rests at the full interval, 0:02.
		assertEquals(9, main.saveManager.loadStamina());
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(666));
		assertEquals("0:02", text(R.id.main_attack_regaintime));
		phone.run(2500);
		// Another 2.5 seconds, more than one interval, leave stamina at the maximum of 9.
		assertEquals(9, GlobalState.stamina);
	}

	@Test
	public void staminaRegainedWhileAwayIsAddedOnStart() {
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		GlobalState.stamina = 2;
		// Sync time 510 seconds ago: the assertions below assume 240-second intervals, so two are
		// regained (2 to 4) and the 30 seconds left over leave about 3:30 of the next, read as
		// 3:2x once it ticks.
		GlobalState.lastSyncTime = System.currentTimeMillis() - (2 * 240 + 30) * 1000L;
		// Saved before start, so the game finds the old stamina and sync time when it loads.
		new SaveManager(app).save();
		start(s -> {
			s.player.put("level", 2);
			s.player.put("stamina", 2);
		});
		assertEquals("4/10", text(R.id.main_attack_count));
		assertTrue(phone.runUntil(() -> text(R.id.main_attack_regaintime).startsWith("3:2"), 2500));
	}

	@Test
	public void newsAndMissionHintsShowFromTheServerAndStopWhenTapped() {
		start(s -> s.player.put("level", 2));
		assertTrue(phone.runUntil(() -> main.findViewById(R.id.main_newmission).getVisibility() == View.VISIBLE, 3000));
		synchronized (server) {
			server.unread = 1;
		}
		// Asks for an update at once, so the new unread count arrives without waiting for the
		// timer.
		main.requestUpdate();
		assertTrue(phone.runUntil(() -> main.findViewById(R.id.main_newmsg).getVisibility() == View.VISIBLE, 3000));
		phone.tap("main_news_btn", 1);
		// Tapping each button hides its own hint only.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.main_newmsg).getVisibility());
		phone.tap("main_mission_btn", 1);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.main_newmission).getVisibility());
	}

	@Test
	public void freeGemsGlowFromLevelThreeAndLevelUpShowsItsDialogAndTheStatusGlowUntilTapped() {
		start(s -> s.player.put("level", 3));
		phone.run(1000);
		assertTrue(glow(R.id.main_freegems).isRunning());
		synchronized (server) {
			server.player.put("exp", 100);
		}
		// Exp is set both on the server and in GlobalState before refreshHud is called directly.
		GlobalState.playerData.exp = 100;
		main.refreshHud();
		phone.run(1000);
		assertTrue(shows(main, main.getString(R.string.main_levelup, 4)));
		assertTrue(glow(R.id.anmi_new_status).isRunning());
		phone.tap("main_status_btn", 1);
		// Once tapped, the status view's background is no longer an AnimationDrawable, so the glow
		// is gone.
		assertFalse(main.findViewById(R.id.anmi_new_status).getBackground() instanceof AnimationDrawable);
	}

	@Test
	public void introShowsOnlyOnTheFirstLaunchAndThenTheMissionGlows() {
		start(s -> s.loginCoins = 0);
		String intro = main.getString(R.string.main_intro);
		assertTrue(shows(main, intro));
		phone.tap("main_dialog_ok", 1);
		assertFalse(shows(main, intro));
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_firsttime).getVisibility());

		// Built directly, outside the phone's stack; it must not show the intro again, so the
		// first launch was remembered.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		phone.run(1000);
		assertFalse(shows(again, intro));
	}

	@Test
	public void continueDialogLeadsToTheLoginReward() {
		start(s -> {
			s.player.put("level", 2);
			s.continueOffer = true;
		});
		String reward = main.getString(R.string.main_login_reward, 1, 100);
		assertTrue(phone.runUntil(() -> shows(main, main.getString(R.string.main_continue)), 3000));
		assertFalse(shows(main, reward));
		phone.tap("main_dialog_ok", 1);
		assertTrue(phone.runUntil(() -> shows(main, reward), 3000));
		// The coin count after the login reward must read 600.
		assertEquals("600", text(R.id.main_coin_count));
	}

	@Test
	public void backAsksBeforeLeavingNoStaysYesSavesAndCloses() {
		start(s -> {
			s.player.put("level", 2);
			s.loginCoins = 0;
		});
		phone.run(1000);
		phone.back();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// No leaves the game running; Yes below finishes it.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		phone.run(500);
		assertFalse(prompt.isShowing());
		assertFalse(main.isFinishing());

		phone.back();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Either check ends the wait, since settle may already have removed the finished activity
		// from the stack.
		assertTrue(phone.runUntil(() -> main.isFinishing() || phone.top() != main, 5000));
		// Exiting saved user id 1, and no activity is left on the phone's stack.
		assertEquals(1, main.saveManager.loadUserId());
		assertNull(phone.top());
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private AnimationDrawable glow(int id) {
		return (AnimationDrawable) main.findViewById(id).getBackground();
	}

	/** Whether a shown view of the activity's window shows this text. */
	private static boolean shows(MainActivity activity, String text) {
		return shows(activity.getWindow().getDecorView(), text);
	}

	/**
	 * Any view that is not VISIBLE, INVISIBLE or GONE alike, ends the search for its whole
	 * subtree, so text inside a hidden group is never found.
	 */
	private static boolean shows(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
