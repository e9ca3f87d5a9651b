/*
 * Each test opens one HUD dialog in the running game against a freshly started server: quests,
 * store, package, stats, ranks, social, settings, and a quest load with no server. launch first
 * clears the lists cached in GlobalState and QuestData, so every dialog loads its content from the
 * server. Helpers count the TextViews whose text equals a string resource or a literal, and read
 * server numbers under the server's lock. Several tests point GameConfig.serverUrl at a closed
 * local port to see how a request with no reply is handled.
 */
package com.dalrovel.heroes.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.dalrovel.base.GameConfig;
import com.dalrovel.heroes.core.SaveManager;
import com.dalrovel.heroes.data.QuestData;
import com.dalrovel.heroes.view.ItemCell;
import com.dalrovel.heroes.view.PagedListView;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.herofight.MainActivity;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.stub.GameServer;
import com.dalrovel.testutil.GameTestSupport;

/**
 * The dialogs of the HUD, each opened in the running game against the game-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class ViewDialogsTest {

	GameServer server;
	GameTestSupport phone = new GameTestSupport();
	MainActivity main;

	@Before
	public void launch() {
		// Set to null so the dialogs start without lists cached in GlobalState from an earlier
		// test.
		GlobalState.storeEquips = GlobalState.storeConsumables = null;
		GlobalState.communityList = GlobalState.neighborList = GlobalState.servantList = null;
		GlobalState.winRankList = GlobalState.attackRankList = null;
		QuestData.missionIds = null;
		server = GameTestSupport.startServer();
		main = phone.startToHud();
		phone.run(1000);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void questsListAcceptAndSkipWithoutGemsOffersPayment() {
		main.showQuestDialog();
		ListView list = main.questDialog.questList;
		// Waits until all three quests are shown. The second one's type image must be
		// icn_quests_rand.
		assertTrue(phone.runUntil(() -> list.getChildCount() == 3, 5000));
		ImageView kindTwo = (ImageView) list.getChildAt(1).findViewById(R.id.quest_type_img);
		assertEquals(R.drawable.icn_quests_rand, shadowOf(kindTwo.getDrawable()).getCreatedFromResId());
		list.getChildAt(0).findViewById(R.id.quest_btn).performClick();
		assertTrue(phone.runUntil(() -> shown(R.string.stip_apt_quest_suc) > 0, 5000));
		// Accepting the first quest sets its missionStatus on the server to 2.
		assertEquals(2, serverInt(server.quests.get(0), "missionStatus"));

		// With no gems, quick finish asks for confirmation, and OK opens the payment dialog.
		GlobalState.playerData.gems = 0;
		list.getChildAt(0).findViewById(R.id.quick_finish).performClick();
		phone.settle();
		assertEquals(1, shown(R.string.confirm_gemless));
		phone.tap("view_confirm_ok", 1);
		assertNotNull(main.paymentDialog);
	}

	@Test
	public void storeBuysPagesAndChecksCoinsAndGems() throws Exception {
		main.showStoreDialog(2);
		StoreDialogView store = main.storeDialog;
		// weaponList stays null until the store has loaded, and the first page then holds three
		// weapons.
		assertTrue(phone.runUntil(() -> store.weaponList != null && store.weaponList.getChildCount() == 3, 5000));
		int coins = GlobalState.playerData.coins;
		store.weaponList.getChildAt(0).findViewById(R.id.prop_buy_btn).performClick();
		assertTrue(phone.runUntil(() -> shown(R.string.confirm_purchase_complete) > 0, 5000));
		// The first weapon costs 100 coins, and both playerData and the store's coin label show
		// what is left.
		assertEquals(coins - 100, GlobalState.playerData.coins);
		assertEquals(String.valueOf(coins - 100), ((TextView) store.findViewById(R.id.store_coin_count)).getText());
		phone.tap("view_confirm_cancel", 1);

		store.findViewById(R.id.move_next).performClick();
		phone.run(500);
		assertEquals(1, store.weaponList.currentPage);
		// Page 1 is the last page, so move_next is hidden there.
		assertEquals(View.INVISIBLE, store.findViewById(R.id.move_next).getVisibility());

		GlobalState.playerData.coins = 0;
		store.findViewById(R.id.move_previous).performClick();
		phone.run(500);
		store.weaponList.getChildAt(0).findViewById(R.id.prop_buy_btn).performClick();
		// With 0 coins the coinless confirmation shows at once, without a server round trip.
		assertEquals(1, shown(R.string.confirm_coinless_buy));

		GlobalState.playerData.gems = 0;
		// Tab 2 shows consumables. With 0 gems a purchase is refused before it reaches the server,
		// so the bag stays empty.
		store.tabLayout.getChildAt(2).performClick();
		phone.run(200);
		store.consumableList.getChildAt(0).findViewById(R.id.prop_buy_btn).performClick();
		phone.run(500);
		assertEquals(1, shown(R.string.confirm_gemless));
		assertTrue(server.bagConsumables.isEmpty());

		// a purchase the server does not answer takes the processing overlay away and costs nothing
		phone.tap("view_confirm_ok", 1);
		GlobalState.playerData.gems = 30;
		try (ServerSocket closed = new ServerSocket(0)) {
			// The socket is open only inside the try block, so requests to its port get no server
			// answer.
			GameConfig.serverUrl = "http://127.0.0.1:" + closed.getLocalPort();
		}
		store.consumableList.getChildAt(0).findViewById(R.id.prop_buy_btn).performClick();
		// Without a reply the processing overlay is taken off, and the 30 gems set just before
		// remain.
		assertTrue(phone.runUntil(() -> main.processingOverlay.getParent() == null, 5000));
		assertEquals(30, GlobalState.playerData.gems);
	}

	@Test
	public void packageShowsStatsGridAndEquippedItem() {
		synchronized (server) {
			// A copy of a catalogue equip, so the bag entry is a separate map.
			server.bagEquips.add(new HashMap<>(server.equips.get(1)));
		}
		main.showPackageDialog();
		PackageDialog bag = main.packageDialog;
		// The grid has 24 cells, and the attack value shown is 12.
		assertTrue(phone.runUntil(() -> bag.propList.getChildCount() == 24, 5000));
		assertEquals("12", bag.attackValue.getText().toString());
		bag.helmetImage.performClick();
		phone.settle();
		assertTrue(shownText("Leather Cap") > 0);

		// a bag of 25 equips fills all 24 cells with equips
		phone.back();
		phone.back();
		synchronized (server) {
			// 24 copies plus the one added earlier make 25 equips, more than the 24 cells. The
			// last cell must still be an ItemCell.
			for (int n = 0; n < 24; n++) {
				server.bagEquips.add(new HashMap<>(server.equips.get(2)));
			}
		}
		main.showPackageDialog();
		PackageDialog full = main.packageDialog;
		assertTrue(phone.runUntil(() -> full.propList.getChildCount() == 24, 5000));
		assertTrue(full.propList.getChildAt(23) instanceof ItemCell);
	}

	@Test
	public void statsSpendsPointsAndSendsThemOnBack() {
		main.showStatsDialog(1);
		StatsDialogView stats = main.statsDialog;
		phone.run(300);
		stats.findViewById(R.id.view_status_add_attack).performClick();
		stats.findViewById(R.id.view_status_add_hp).performClick();
		// Two points spent leave 3, so the player started with 5.
		assertEquals("3", ((TextView) stats.findViewById(R.id.view_status_points)).getText().toString());

		stats.tabLayout.getChildAt(1).performClick();
		assertTrue(phone.runUntil(() -> stats.servantView != null && stats.servantView.getParent() != null, 5000));
		// The servant view starts with two pages.
		assertEquals(2, stats.servantView.pageCount);
		// a bought slot shows at once, on a page of its own
		stats.findViewById(R.id.move_next).performClick();
		phone.run(500);
		phone.tap("buy_btn", 1);
		assertTrue(phone.runUntil(() -> shown(R.string.tip_success) > 0, 5000));
		stats.findViewById(R.id.move_next).performClick();
		phone.run(500);
		assertEquals(2, stats.servantView.getChildCount());

		phone.back();
		// Going back sends the spent points. The server then has 3 points left and attack 13.
		assertTrue(phone.runUntil(() -> serverInt(server.player, "statPoints") == 3, 5000));
		assertEquals(13, serverInt(server.player, "attack"));
		assertNull(main.statsDialog);
	}

	@Test
	public void ranksShowAFetchedTabAndACachedOne() {
		main.showRankDialog();
		RankDialog rank = main.rankDialog;
		// The first tab is fetched and shows two entries.
		assertTrue(phone.runUntil(() -> rank.rankAdapter != null && rank.rankAdapter.getCount() == 2, 5000));
		synchronized (server) {
			// The server's lists change after the first tab was shown, so its later count shows
			// whether it was fetched again.
			server.ranks.get(1).clear();
			server.ranks.get(2).remove(0);
		}
		rank.tabLayout.getChildAt(1).performClick();
		assertTrue(phone.runUntil(() -> rank.rankAdapter.getCount() == 1, 5000));
		rank.tabLayout.getChildAt(0).performClick();
		// Coming back to the first tab still shows 2 entries although the server's list is now
		// empty, so the cached list is used.
		assertEquals(2, rank.rankAdapter.getCount());
		assertEquals(1, rank.tabBar.currentTab);
	}

	@Test
	public void socialListsCommunityAndChecksInvites() {
		main.showSocialDialog();
		SocialDialogView social = main.socialDialog;
		assertTrue(phone.runUntil(() -> social.communityView != null && social.communityView.getParent() != null, 5000));
		PagedListView list = social.communityView.scrollView;
		assertEquals(2, list.getChildCount());

		social.tabLayout.getChildAt(2).performClick();
		EditText friend = (EditText) social.findViewById(R.id.invite_friend_uponid);
		View invite = social.findViewById(R.id.invite_btn);
		invite.performClick();
		// The player's own id with spaces around it is refused like an empty field, so two views
		// carry the nocontent tip.
		friend.setText(" " + GlobalState.playerData.userId + " ");
		invite.performClick();
		phone.settle();
		assertEquals(2, shown(R.string.tip_invite_nocontent));
		friend.setText("22");
		invite.performClick();
		assertTrue(phone.runUntil(() -> shown(R.string.tip_invite_suc) > 0, 5000));
		// A successful invite clears the field.
		assertEquals("", friend.getText().toString());
	}

	@Test
	public void settingsSwitchTheLanguageAndSaveAToggleOnBack() {
		main.showSettingsDialog();
		phone.settle();
		phone.tap("drop_down_btn", 1);
		ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Picks the third entry of the language list, then waits for the given text to show.
		languages.performItemClick(languages.getChildAt(2), 2, 2);
		assertTrue(phone.runUntil(() -> shownText("\u8A00\u8A9E") > 0, 5000));
		assertEquals("ja", GlobalState.language);
		GlobalState.language = GlobalState.country = null;
		Locale.setDefault(Locale.US);
		phone.tap("setting_soundfx_togglebtn", 1);
		phone.back();
		assertNull(main.settingsDialog);
		// A new SaveManager reloads GlobalState.player, which shows that the toggle was saved when
		// the dialog was closed with back.
		new SaveManager(main);
		assertFalse(GlobalState.player.soundFxEnabled);
	}

	@Test
	public void failedQuestLoadShowsTheErrorMessage() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			GameConfig.serverUrl = "http://127.0.0.1:" + closed.getLocalPort();
		}
		main.showQuestDialog();
		assertTrue(phone.runUntil(() -> shown(R.string.common_error) > 0, 5000));
		// With no server, the quest dialog's content becomes a TipDialogView that shows the common
		// error text.
		assertTrue(main.questDialog.contentLayout.getChildAt(0) instanceof com.dalrovel.heroes.view.TipDialogView);
	}

	private int shown(int resId) {
		return shownText(main.getString(resId));
	}

	private int shownText(String text) {
		int n = 0;
		for (View v : phone.shownViews()) {
			// Only exact matches count, through contentEquals, so a text that merely contains the
			// string is not counted.
			if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
				n++;
			}
		}
		return n;
	}

	private int serverInt(Map<String, Object> map, String key) {
		synchronized (server) {
			// Server values are stored as Number and read under the server's lock.
			return ((Number) map.get(key)).intValue();
		}
	}
}
