/*
 * Runs JsonParser over real replies from the test server and over hand-built JSONObjects. setUp
 * starts the server and parses the connect reply into GlobalState.playerData, so every test begins
 * with a connected player. Some parsers write into static state, such as GlobalState,
 * PlayerPackage and ConsumeTimer, and the tests read it back from there. Empty objects check the
 * fallbacks: some parsers return null, some return false, and lists come back empty.
 */
package com.dalrovel.heroes.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalrovel.base.ServerApi;
import com.dalrovel.base.ServerApiTest;
import com.dalrovel.heroes.data.PlayerPackage;
import com.dalrovel.heroes.timer.ConsumeTimer;
import com.dalrovel.herofight.GlobalState;
import com.dalrovel.stub.GameServer;
import com.dalrovel.testutil.GameTestSupport;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
	private GameServer server;

	@Before
	public void setUp() {
		server = GameTestSupport.startServer();
		// ServerApiTest.send waits for the connect reply. parsePlayerInfo also sets
		// GlobalState.userId and GlobalState.stamina, as the first test checks.
		GlobalState.playerData = JsonParser.parsePlayerInfo(ServerApiTest.send(r -> ServerApi.getInstance().connect("dev", r)).response);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void playerFillsHudFieldsAndUserId() {
		// The same id is read twice: as a string in playerData and as a number in
		// GlobalState.userId.
		assertEquals("1", GlobalState.playerData.userId);
		assertEquals(1, GlobalState.userId);
		assertEquals(30, GlobalState.playerData.gems);
		assertEquals(500, GlobalState.playerData.coins);
		assertEquals(240, GlobalState.playerData.staminaRegenInterval);
		assertEquals(10, GlobalState.stamina);
		assertTrue(GlobalState.playerData.avatarResId != 0);
		// An object without player data gives null, not an empty PlayerInfo.
		assertNull(JsonParser.parsePlayerInfo(new JSONObject()));
	}

	@Test
	public void packageSplitsWornAndBagEquips() {
		// The bought equip 101 then shows up in the package reply both as equippedHelmet and as
		// the first bag entry.
		ServerApiTest.send(r -> ServerApi.getInstance().buyEquip(101, r));
		JsonParser.parsePackage(ServerApiTest.send(r -> ServerApi.getInstance().requestPackage(r)).response);
		assertEquals(101, PlayerPackage.equippedHelmet.id);
		assertTrue(PlayerPackage.equippedHelmet.imageRes != 0);
		assertNull(PlayerPackage.equippedWeapon);
		// equipIds holds keys into equipmentById.
		assertEquals(101, PlayerPackage.equipmentById.get(PlayerPackage.equipIds.get(0)).id);
		assertEquals(0, PlayerPackage.consumableIds.size());
	}

	@Test
	public void battleFillsReplayAndPlayer() {
		// One fight spends one stamina, so the 10 read at connect becomes 9. The replay holds
		// seven motions, and the reward is currency 1 with amount 10.
		assertTrue(JsonParser.parseBattle(ServerApiTest.send(r -> ServerApi.getInstance().fight(10, 41, r)).response));
		assertEquals(7, GlobalState.motionList.size());
		assertEquals(2, GlobalState.motionList.get(0).primaryType);
		assertEquals(1, GlobalState.battleReward.currency);
		assertEquals(10, GlobalState.battleReward.amount);
		assertEquals(10, GlobalState.playerData.exp);
		assertEquals(9, GlobalState.stamina);
		assertFalse(JsonParser.parseBattle(new JSONObject()));
	}

	@Test
	public void missingListsReadEmptyAndMissingRecordsNull() throws Exception {
		// The type 1 rank list has two entries. An empty array gives size 0, and so does a missing
		// key in parseUserList.
		assertEquals(2, JsonParser.parseRankList(ServerApiTest.send(r -> ServerApi.getInstance().requestRank(1, r)).response).size());
		assertEquals(0, JsonParser.parseRankList(new JSONObject("{\"ranks\":[]}")).size());
		assertEquals(0, JsonParser.parseUserList(new JSONObject()).size());
		// Finishing quest 3 rewards 50 gold, and a reply without rewards parses to null.
		assertEquals(50, JsonParser.parseRewards(ServerApiTest.send(r -> ServerApi.getInstance().finishQuest(3, r)).response).gold);
		assertNull(JsonParser.parseRewards(new JSONObject()));
		assertNull(JsonParser.parseContinueInfo(new JSONObject()));
	}

	@Test
	public void consumablesInUseFillConsumeTimer() throws Exception {
		// ConsumeTimer keeps the ids in a list and their details in infoMap, keyed by those ids.
		JsonParser.parseRefreshResult(new JSONObject("{\"usingconsums\":[{\"id\":202,\"time\":1800}]}"));
		assertEquals(1800, ConsumeTimer.infoMap.get(ConsumeTimer.ids.get(0)).time);
		// A save result with no consumables in use leaves ConsumeTimer empty.
		JsonParser.parseSaveResult(new JSONObject());
		assertTrue(ConsumeTimer.isEmpty());
	}
}
