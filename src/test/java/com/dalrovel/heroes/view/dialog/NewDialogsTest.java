/*
 * Each test starts a server, brings MainActivity to the HUD through GameTestSupport and lets it
 * settle for a while. The fight dialogs must start BattleActivity for a result, with a request
 * code for each kind of fight, unless the server reports no stamina. A played-out arena win must
 * show in the stats tab and unlock an achievement. A payment pack opens PaypalActivity, whose
 * WebView client is given finished-page URLs by hand; each URL must end in its own toast and gem
 * total. Helpers poll the looper until rows, started activities or texts appear, because server
 * replies arrive asynchronously.
 */
package com.dalrovel.heroes.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dalrovel.herofight.BattleActivity;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.PaypalActivity;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.stub.GameServer;
import com.dalrovel.testutil.GameTestSupport;
import com.openfeint.api.resource.Achievement;

/**
 * The news, fight, payment, change-name, help and credits dialogs in the running game against the
 * game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class NewDialogsTest {

	GameServer server;
	/**
	 * JUnit makes a new instance for each test, so each test gets its own GameTestSupport.
	 */
	GameTestSupport phone = new GameTestSupport();
	MainActivity main;

	@Before
	public void launch() {
		server = GameTestSupport.startServer();
		main = phone.startToHud();
		// Gives the HUD's start-up requests time to finish before a test acts.
		phone.run(1000);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void newsHelpAndCreditsShowTheirText() {
		// Cleared before opening, and the text looked for is the content of the server's second
		// news entry.
		GlobalState.noticeList = null;
		main.showNewsDialog();
		String news = (String) server.news.get(1).get("content");
		assertTrue(phone.runUntil(() -> shown(news), 5000));
		main.newsDialog.close();

		// news that arrive during play light the hint, show on the next opening and are then read
		synchronized (server) {
			server.news.add(Map.of("title", "Harbor", "content", "Raids start today."));
			server.unread = 1;
		}
		// With one unread entry, the update makes the main_newmsg hint visible.
		main.requestUpdate();
		assertTrue(phone.runUntil(() -> main.findViewById(R.id.main_newmsg).getVisibility() == View.VISIBLE, 3000));
		phone.tap("main_news_btn", 1);
		assertTrue(phone.runUntil(() -> shown("Raids start today."), 5000));
		// Once the news has been read, the next update must hide the hint again; run(1500) gives
		// its reply time to arrive.
		main.requestUpdate();
		phone.run(1500);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.main_newmsg).getVisibility());
		main.showHelpDialog();
		// Help and credits are checked without waiting, so their string resources are expected on
		// screen as soon as the dialog opens.
		assertTrue(shown(main.getString(R.string.dlg_help_text)));
		main.showCreditsDialog();
		assertTrue(shown(main.getString(R.string.dlg_credits_text)));
	}

	@Test
	public void eachFightStartsTheReplayForResultWithItsCodeUnlessStaminaIsGone() throws Exception {
		// The expected request codes are battle 10, boss 11, castle 12, harbor 15, and 13 for both
		// servant fights.
		main.showBattleDialog();
		fight(main.battleDialog, 10);
		main.showBossDialog();
		fight(main.bossDialog, 11);
		main.showCastleDialog();
		fight(main.castleDialog, 12);
		main.showHarborDialog();
		fight(main.harborDialog, 15);
		main.showServantFightDialog("Gorm", 31, 1);
		fight(main.servantFightDialog, 13);
		main.showServantFightDialog("Hilda", 32, 1);
		fight(main.servantFightDialog, 13);
		// The later servant fight decides opponentName.
		assertEquals("Hilda", GlobalState.opponentName);

		synchronized (server) {
			// With stamina 0 on the server, a fight must give the no-stamina toast and start
			// nothing.
			server.player.put("stamina", 0);
		}
		main.showBattleDialog();
		firstRow(main.battleDialog).performClick();
		String noStamina = main.getString(R.string.dlg_no_stamina);
		assertTrue(phone.runUntil(() -> noStamina.equals(ShadowToast.getTextOfLatestToast()), 5000));
		// fight() took every earlier start off the list with getNext, so a non-null entry here
		// could only be a new start.
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
	}

	@Test
	public void anArenaWinCountsInTheStatsTabAndUnlocksAWinsAchievement() {
		synchronized (server) {
			// Four wins and one loss before this fight. One more win makes 5 wins out of 6 fights,
			// which shows as 83% with a streak of 1.
			server.player.put("heroTotal", 4);
			server.player.put("monsterTotal", 1);
		}
		// Cleared so that only unlocks from this fight are counted.
		Achievement.unlocked.clear();
		main.showBattleDialog();
		firstRow(main.battleDialog).performClick();
		assertTrue(phone.runUntil(() -> phone.top() instanceof BattleActivity, 5000));
		// Advances the main looper's clock by 60 seconds so that the replay's posted steps run to
		// the end before the claim is tapped.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		phone.tap("battle_reward_claim", 1);
		phone.run(1500);
		// the stand-in's type 2 achievement: five wins
		assertTrue(Achievement.unlocked.contains("1002"));

		main.showStatsDialog(3);
		StatsDialogView stats = main.statsDialog;
		assertEquals("5", ((TextView) stats.findViewById(R.id.stats_win_value)).getText().toString());
		assertEquals("83%", ((TextView) stats.findViewById(R.id.stats_winrate_value)).getText().toString());
		assertEquals("1", ((TextView) stats.findViewById(R.id.stats_winstreak_value)).getText().toString());
	}

	@Test
	public void aChosenPackIsPaidOnlyOnTheSuccessPage() {
		int gems = GlobalState.playerData.gems;
		WebView page = openPaypal();
		// The first pack gives 50 gems and its pay address ends in /pay/1.
		assertEquals(50, GlobalState.gameConfig.amount);
		assertTrue(GlobalState.serverAddress.endsWith("/pay/1"));
		// PaypalActivity.onCreate loads serverAddress itself, and builds its success, cancel and
		// fail URLs from it.
		assertEquals(GlobalState.serverAddress, shadowOf(page).getLastLoadedUrl());
		// The client is given the finished page's URL directly, the same serverAddress +
		// "/success" that PaypalActivity builds.
		page.getWebViewClient().onPageFinished(page, GlobalState.serverAddress + "/success");
		// settle lets the result reach MainActivity and the toast appear.
		phone.settle();
		assertToast(R.string.stip_payment_succeeded);
		assertEquals(gems + 50, GlobalState.playerData.gems);
		// serverAddress is null once the successful payment has been handled.
		assertNull(GlobalState.serverAddress);

		openPaypal();
		// The back key goes through PaypalActivity.onBackPressed, and the toast then says the
		// payment was cancelled.
		phone.back();
		assertToast(R.string.stip_payment_cancel);

		page = openPaypal();
		page.getWebViewClient().onPageFinished(page, GlobalState.serverAddress + "/fail");
		phone.settle();
		assertToast(R.string.stip_payment_failed);
		// A failed page leaves the gems at the total reached after the first payment.
		assertEquals(gems + 50, GlobalState.playerData.gems);
	}

	@Test
	public void aNewNameIsSentAndShownButAnEmptyOneIsRefused() {
		main.showNameDialog();
		NameDialog dialog = main.nameDialog;
		Object name = server.player.get("name");
		// An empty name gives a toast. After 500 the server still holds the old name, so nothing
		// was sent.
		dialog.findViewById(R.id.dlg_name_ok).performClick();
		assertToast(R.string.dlg_name_empty);
		phone.run(500);
		synchronized (server) {
			assertEquals(name, server.player.get("name"));
		}

		dialog.nameEdit.setText("Zed");
		dialog.findViewById(R.id.dlg_name_ok).performClick();
		// Waits for the reply to update playerData. Then the HUD label shows the new name and the
		// dialog has been removed from its parent.
		assertTrue(phone.runUntil(() -> "Zed".equals(GlobalState.playerData.name), 5000));
		assertEquals("Zed", ((TextView) main.findViewById(R.id.main_name)).getText().toString());
		assertNull(dialog.getParent());
		synchronized (server) {
			assertEquals("Zed", server.player.get("name"));
		}
	}

	/** Fights the first row and checks the replay is started, without letting it run. */
	private void fight(BattleDialog dialog, int code) throws InterruptedException {
		firstRow(dialog).performClick();
		IntentForResult started = null;
		// Polls up to 100 times, sleeping 50 ms and idling the main looper each time, because the
		// fight reply arrives off the main thread. getNext also removes the entry, so later checks
		// see only new starts.
		for (int i = 0; i < 100 && (started = shadowOf(main).getNextStartedActivityForResult()) == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// If nothing was started, started is still null and this line fails the test.
		assertEquals(BattleActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(code, started.requestCode);
		// Starting a fight turns music off and fills motionList from the fight reply.
		assertFalse(GlobalState.musicEnabled);
		assertFalse(GlobalState.motionList.isEmpty());
		dialog.close();
	}

	private View firstRow(BaseDialog dialog) {
		// Rows are Buttons that appear once the dialog's content has loaded, so the first child is
		// awaited before it is returned.
		assertTrue(phone.runUntil(() -> dialog.contentLayout.getChildAt(0) instanceof Button, 5000));
		return dialog.contentLayout.getChildAt(0);
	}

	private WebView openPaypal() {
		main.showPaymentDialog();
		firstRow(main.paymentDialog).performClick();
		IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
		assertEquals(PaypalActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);
		phone.settle();
		// The WebView is the first child of the content frame because PaypalActivity passes it to
		// setContentView.
		return (WebView) ((ViewGroup) phone.top().findViewById(android.R.id.content)).getChildAt(0);
	}

	private void assertToast(int resId) {
		// Only the latest toast is compared, so each check must follow the action that shows its
		// toast.
		assertEquals(main.getString(resId), ShadowToast.getTextOfLatestToast());
	}

	private boolean shown(String text) {
		for (View v : phone.shownViews()) {
			// A match inside a longer text also counts.
			if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
				return true;
			}
		}
		return false;
	}
}
