/*
 * Sends the game's server calls as HTTP GET requests and hands each reply back on the main thread.
 * Each public method names its path and its argument pairs and passes them to call. call builds
 * the URL on the caller's thread from GameConfig.serverUrl and GlobalState.userId, then queues the
 * request on one daemon worker thread, so requests run one at a time in the order they were made.
 * deliver then fills and fires the callback by its type: an HttpCallback on every reply, a
 * ContextRequest only on status 200, and any other callback through onComplete whatever the
 * result.
 */
package com.dalrovel.base;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.dalrovel.base.callback.ContextCallback;
import com.dalrovel.base.request.ContextRequest;
import com.dalrovel.herofight.GlobalState;

/**
 * The game server's client. Each call is a GET of serverUrl/call?uid=user&args on one background
 * thread; the reply goes to the callback on the main thread.
 */
public final class ServerApi {
	/**
	 * The one shared client; every caller goes through getInstance, so all calls share the same
	 * queue.
	 */
	private static final ServerApi instance = new ServerApi();

	/**
	 * A single worker runs requests one after another in submission order, so a slow server (up to
	 * 5 s to connect plus 10 s to read) holds back the calls queued behind it. Daemon threads do
	 * not keep the process alive.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "ServerApi");
		t.setDaemon(true);
		return t;
	});

	public static ServerApi getInstance() {
		return instance;
	}

	/**
	 * No callback is given, so the reply is dropped: call posts nothing when callback is null.
	 */
	public void sync() { call("sync", null); }
	public void connect(String deviceId, HttpCallback cb) { call("connect", cb, "deviceId", deviceId); }
	public void loadConsumables(ContextRequest cb) { call("loadConsumables", cb); }
	public void saveConsumables(ContextRequest cb) { call("saveConsumables", cb); }
	public void refreshConsumables(ContextRequest cb) { call("refreshConsumables", cb); }
	public void updateMessageStatus(ContextRequest cb) { call("updateMessageStatus", cb); }
	public void loadOpenFeint(ContextRequest cb) { call("loadOpenFeint", cb); }
	public void checkVersion(ContextRequest cb) { call("checkVersion", cb); }
	public void requestContinue(HttpCallback cb) { call("requestContinue", cb); }
	public void requestExit(HttpCallback cb) { call("requestExit", cb); }
	public void requestLoginReward(HttpCallback cb) { call("requestLoginReward", cb); }
	public void addGems(int count, HttpCallback cb) { call("addGems", cb, "count", count); }
	public void buyConsumable(int id, HttpCallback cb) { call("buyConsumable", cb, "id", id); }
	public void buyEquip(int id, HttpCallback cb) { call("buyEquip", cb, "id", id); }
	public void queryPlayerInfo(String userId, HttpCallback cb) { call("queryPlayerInfo", cb, "userId", userId); }
	/**
	 * Arguments go as name then value, so attack 30 and defense 12 give &attack=30&defense=12,
	 * followed by hp and stamina.
	 */
	public void syncStats(int attack, int defense, int hp, int stamina, HttpCallback cb) {
		call("syncStats", cb, "attack", attack, "defense", defense, "hp", hp, "stamina", stamina);
	}
	public void requestServants(HttpCallback cb) { call("requestServants", cb); }
	public void requestPackage(HttpCallback cb) { call("requestPackage", cb); }
	public void switchLanguage(String locale, HttpCallback cb) { call("switchLanguage", cb, "locale", locale); }
	public void requestStoreItems(HttpCallback cb) { call("requestStoreItems", cb); }
	public void requestRank(int tabId, HttpCallback cb) { call("requestRank", cb, "tab", tabId); }
	public void requestQuests(HttpCallback cb) { call("requestQuests", cb); }
	public void requestNeighbors(HttpCallback cb) { call("requestNeighbors", cb); }
	public void requestCommunity(HttpCallback cb) { call("requestCommunity", cb); }
	public void skipQuest(int id, HttpCallback cb) { call("skipQuest", cb, "id", id); }
	public void acceptQuest(int id, HttpCallback cb) { call("acceptQuest", cb, "id", id); }
	public void finishQuest(int id, HttpCallback cb) { call("finishQuest", cb, "id", id); }
	public void buyServant(HttpCallback cb) { call("buyServant", cb); }
	public void rateGame(ContextCallback cb) { call("rateGame", cb); }
	public void sendInvite(String friendId, HttpCallback cb) { call("sendInvite", cb, "friendId", friendId); }
	public void requestNews(HttpCallback cb) { call("requestNews", cb); }
	public void requestOpponents(int kind, HttpCallback cb) { call("requestOpponents", cb, "kind", kind); }
	public void fight(int kind, int targetId, HttpCallback cb) { call("fight", cb, "kind", kind, "targetId", targetId); }
	public void requestGemPacks(HttpCallback cb) { call("requestGemPacks", cb); }
	public void changeName(String name, HttpCallback cb) { call("changeName", cb, "name", name); }

	/**
	 * Sends the call with the user id and the given name/value pairs (null values left out), then
	 * posts the reply to the main thread: status 0 and no body when the server cannot be reached
	 * or its reply cannot be read.
	 */
	private void call(String path, Object callback, Object... args) {
		// The URL is built on the caller's thread, so the userId in force at call time is sent
		// even if it changes before the request runs. For example, addGems(5, cb) with userId 42
		// gives serverUrl/addGems?uid=42&count=5.
		StringBuilder url = new StringBuilder(GameConfig.serverUrl).append('/').append(path)
				.append("?uid=").append(GlobalState.userId);
		// args is read as pairs, with names at even positions and values at odd ones. Only values
		// are percent-encoded, so changeName("a b", cb) sends name=a%20b, while names go in as
		// written.
		for (int i = 0; i < args.length; i += 2) {
			if (args[i + 1] != null) {
				url.append('&').append(args[i]).append('=').append(Uri.encode(String.valueOf(args[i + 1])));
			}
		}
		String address = url.toString();
		// This runs on the worker thread, so no network work happens on the main thread.
		executor.execute(() -> {
			int status = 0;
			JSONObject body = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(10000);
				// Only a 200 reply is read, as a UTF-8 JSON object; any other status leaves the
				// body null.
				int code = connection.getResponseCode();
				if (code == 200) {
					body = new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
				}
				// status is set only after the body has parsed. A 200 whose body is not valid JSON
				// throws first and reaches the callback as status 0 with no body, the same as an
				// unreachable server.
				status = code;
				connection.disconnect();
			} catch (Exception e) {
				// no reply, or one that cannot be read: status 0, no body
			}
			// These effectively final copies are what the posted lambda can capture.
			int replyStatus = status;
			JSONObject reply = body;
			if (callback != null) {
				// Posting through a Handler on the main Looper lets onResponse and onComplete
				// touch views.
				new Handler(Looper.getMainLooper()).post(() -> deliver(callback, replyStatus, reply));
			}
		});
	}

	/**
	 * An HttpCallback gets the status and body every time and must check statusCode itself. A
	 * ContextRequest hears nothing unless the status is 200, so its onResponse always sees a
	 * parsed body.
	 */
	private static void deliver(Object callback, int status, JSONObject body) {
		if (callback instanceof HttpCallback) {
			HttpCallback cb = (HttpCallback) callback;
			cb.statusCode = status;
			cb.response = body;
			cb.onResponse();
		} else if (callback instanceof ContextRequest) {
			if (status == 200) {
				((ContextRequest) callback).response = body;
				((ContextRequest) callback).onResponse();
			}
		} else {
			((ContextCallback) callback).onComplete();
		}
	}
}
