/*
 * Sets com.waps.a.points, calls com.waps.a.a with a GemCountListener on MainActivity and checks
 * the result against the local GameServer. With the server up, 5 points become 5 gems and the gold
 * label reads them; with no server listening, the points are put back and no gems are added.
 */
package com.dalrovel.herofight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dalrovel.heroes.data.PlayerInfo;
import com.dalrovel.stub.GameServer;
import com.dalrovel.testutil.GameTestSupport;

@RunWith(RobolectricTestRunner.class)
public class WapsGemRewardTest {

	private final GameTestSupport phone = new GameTestSupport();
	private MainActivity activity;

	@Before
	public void setUp() {
		// The activity is created without setup, so goldCountText is set by hand for the listener
		// to write to.
		activity = Robolectric.buildActivity(MainActivity.class).get();
		activity.goldCountText = new TextView(activity);
		GlobalState.playerData = new PlayerInfo();
	}

	@Test
	public void offerWallPointsBecomeGems() {
		GameServer server = GameTestSupport.startServer();
		try {
			com.waps.a.points = 5;
			com.waps.a.a(new GemCountListener(activity));
			assertTrue(phone.runUntil(() -> GlobalState.playerData.gems == 5, 5000));
			phone.run(50);
			// Once the gems are credited, the points are cleared to 0.
			assertEquals(0, com.waps.a.points);
			assertEquals("5", activity.goldCountText.getText().toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void pointsGoBackWhenTheServerFails() {
		// Starting and at once stopping the server points serverUrl at a port with nothing
		// listening, so the request fails.
		GameTestSupport.startServer().stop();
		com.waps.a.points = 3;
		com.waps.a.a(new GemCountListener(activity));
		assertTrue(phone.runUntil(() -> com.waps.a.points == 3, 5000));
		assertEquals(0, GlobalState.playerData.gems);
	}
}
