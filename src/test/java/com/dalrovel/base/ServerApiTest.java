/*
 * Checks that ServerApi calls reach their callbacks. With the server running, a reply comes back
 * on the main looper carrying the server's status code and body. With the server stopped, a call
 * still ends with status 0 and a null response, while a ContextRequest's onResponse is not called.
 * Each test gets a fresh server from GameTestSupport.startServer in setUp, and tearDown stops it.
 * The static send helper is also used by JsonParserTest to wait for one reply at a time.
 */
package com.dalrovel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dalrovel.base.callback.ContextCallback;
import com.dalrovel.base.request.ContextRequest;
import com.dalrovel.stub.GameServer;
import com.dalrovel.testutil.GameTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
	private GameServer server;

	/** An HttpCallback that notes its call and the thread it ran on. */
	public static class Reply extends HttpCallback {
		/**
		 * done is set once onResponse runs, and onMain records whether that run happened on the
		 * main thread.
		 */
		public boolean done, onMain;

		@Override
		public void onResponse() {
			done = true;
			// The result is true only when the calling thread's looper is the main looper itself.
			onMain = Looper.myLooper() == Looper.getMainLooper();
		}
	}

	/**
	 * Notes only that onResponse ran, so a test can check that a request with no reply never
	 * reaches it.
	 */
	static class Request extends ContextRequest {
		boolean done;

		Request(Context context) {
			super(context);
		}

		@Override
		public void onResponse() {
			done = true;
		}
	}

	/** Sends one call and lets the main looper run until its reply arrived. */
	public static Reply send(Consumer<Reply> call) {
		Reply reply = new Reply();
		call.accept(reply);
		// runUntil keeps running the main looper until done is set or the 5000 limit passes, and
		// assertTrue fails the test when no reply came; callers can then read statusCode and
		// response at once.
		assertTrue(new GameTestSupport().runUntil(() -> reply.done, 5000));
		return reply;
	}

	@Before
	public void setUp() {
		server = GameTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void replyReachesCallbacksOnMainThread() {
		Reply reply = send(r -> ServerApi.getInstance().buyEquip(103, r));
		assertEquals(200, reply.statusCode);
		assertTrue(reply.onMain);
		// The server's own player record is read directly: 300 coins are left after the purchase.
		assertEquals(300, ((Number) server.player.get("coins")).intValue());

		Request request = new Request(RuntimeEnvironment.getApplication());
		ServerApi.getInstance().refreshConsumables(request);
		assertTrue(new GameTestSupport().runUntil(() -> request.done, 5000));
		// The refresh reply lists the consumables in use, and the first has id 202.
		assertEquals(202, request.response.optJSONArray("usingconsums").optJSONObject(0).optInt("id"));
	}

	@Test
	public void noReplyGivesStatusZeroAndSkipsContextRequest() {
		// Stopped before any call, so none of the calls below can get a reply.
		server.stop();
		Request request = new Request(RuntimeEnvironment.getApplication());
		// A one-element array, because the anonymous callback can only capture an effectively
		// final local.
		boolean[] completed = new boolean[1];
		ServerApi.getInstance().loadConsumables(request);
		ServerApi.getInstance().rateGame(new ContextCallback(RuntimeEnvironment.getApplication()) {
			@Override
			public void onComplete() {
				completed[0] = true;
			}
		});
		Reply reply = send(r -> ServerApi.getInstance().requestExit(r));
		// rateGame's onComplete still runs when there is no reply.
		assertTrue(new GameTestSupport().runUntil(() -> completed[0], 5000));
		assertEquals(0, reply.statusCode);
		assertNull(reply.response);
		// This is checked after both other calls have ended.
		assertFalse(request.done);
	}
}
