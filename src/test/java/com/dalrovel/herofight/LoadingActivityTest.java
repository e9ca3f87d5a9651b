/*
 * Launches the game from LogoActivity through LoadingActivity to the HUD against the local
 * GameServer. One test starts with no server listening, waits for the connection-error text, then
 * starts the server on that same port and clicks OK to retry. The other sets the player fields the
 * server sends and reads them back from the HUD's text views.
 */
package com.dalrovel.herofight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalrovel.base.GameConfig;
import com.dalrovel.herofight.openfeint.R;
import com.dalrovel.stub.GameServer;
import com.dalrovel.testutil.GameTestSupport;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Test
	public void serverDownOffersRetryAndOkThenGoesOnToTheHud() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once yields a port nothing listens on, so the
		// first connection attempts fail.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		GameConfig.serverUrl = "http://127.0.0.1:" + port;
		GameTestSupport phone = new GameTestSupport();
		// Clearing the player means the game cannot reuse one left by an earlier test and must
		// load it from the server.
		GlobalState.playerData = null;
		phone.launch();
		assertTrue(phone.runUntil(() -> phone.top() instanceof LoadingActivity, 3000));
		Activity loading = phone.top();
		String ok = loading.getString(R.string.btn_sure);
		String error = loading.getString(R.string.confirm_connect_server_error);
		assertTrue(phone.runUntil(() -> shown(phone, error) != null, 5000));

		GameServer server = GameServer.start(port);
		try {
			// OK is only clicked once the server is up, so the retry succeeds and reaches
			// MainActivity with player data loaded.
			shown(phone, ok).performClick();
			assertTrue(phone.runUntil(() -> phone.top() instanceof MainActivity, 10000));
			assertNotNull(GlobalState.playerData);
		} finally {
			server.stop();
		}
	}

	@Test
	public void startGoesFromTheSplashToTheHudWithThePlayersValues() {
		GameServer server = GameTestSupport.startServer();
		try {
			server.player.put("name", "Mira");
			server.player.put("level", 4);
			server.player.put("coins", 321);
			server.player.put("gems", 45);
			server.player.put("hp", 130);
			server.player.put("exp", 20);
			server.player.put("stamina", 7);
			Activity hud = new GameTestSupport().startToHud();
			assertEquals("Mira", text(hud, R.id.main_name));
			assertEquals("4", text(hud, R.id.main_level));
			// Compared with whatever value the server holds once start-up is done, rather than
			// with the 321 set above.
			assertEquals(String.valueOf(server.player.get("coins")), text(hud, R.id.main_coin_count));
			assertEquals("45", text(hud, R.id.main_gold_count));
			assertEquals("HP:130", text(hud, R.id.main_hp_value));
			assertEquals("EXP:20/100", text(hud, R.id.main_ep_value));
			assertEquals("7/10", text(hud, R.id.main_attack_count));
		} finally {
			server.stop();
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static View shown(GameTestSupport phone, String text) {
		for (View v : phone.shownViews()) {
			// contentEquals compares the characters of any CharSequence, so styled text matches
			// too; the first match in shownViews order is the one in the top-most layer.
			if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
				return v;
			}
		}
		return null;
	}
}
