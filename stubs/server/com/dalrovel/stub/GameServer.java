package com.dalrovel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game server (not part of the game): answers every ServerApi call, a GET of
 * /call?uid=..&args, with JSON from one in-memory player and plain lists. No rules engine: calls
 * that change something change the state below. Runs alone (`java com.dalrovel.stub.GameServer
 * 8765`) or in-process (start(port)). Tests may read and set the public state while holding the
 * server's lock (synchronized (server) {...}).
 */
public final class GameServer {
	public final Map<String, Object> player = m("userId", 1, "name", "Hero", "level", 1, "exp", 0,
			"maxExp", 100, "hp", 100, "attack", 12, "defense", 10, "coins", 500, "gems", 30,
			"stamina", 10, "maxStamina", 10, "staminaRegenInterval", 240, "servantCount", 0,
			"servantSlots", 3, "iconType", 1, "heroCount", 0, "monsterCount", 0, "statPoints", 5,
			"heroTotal", 0, "monsterTotal", 0, "winStreak", 0, "itemCount", 0, "locale", "en_US");
	/** The store: equips (type 1 helmet, 2 armor, 3 weapon; pytype 1 = gems) and consumables. iconId: 1 weapon, 2 helmet, 3 armor, else a potion. */
	public final List<Map<String, Object>> equips = list(
			equip(101, "Leather Cap", 1, 1, 0, 20, 5, 100, 2, 0),
			equip(102, "Chain Mail", 1, 2, 4, 0, 8, 150, 3, 0),
			equip(103, "Short Sword", 1, 3, 8, 10, 0, 200, 1, 0),
			equip(104, "Dragon Blade", 5, 3, 30, 40, 0, 20, 4, 1));
	public final List<Map<String, Object>> consumables = list(
			m("id", 201, "name", "Stamina Potion", "desc", "Restores 5 stamina", "iconId", 11, "gem", 5),
			m("id", 202, "name", "Lucky Charm", "desc", "More coins for 30 minutes", "iconId", 12, "gem", 8));
	/** The package: owned equips ("equipped" 1 = worn) and consumables. */
	public final List<Map<String, Object>> bagEquips = list();
	public final List<Map<String, Object>> bagConsumables = list();
	public final List<Map<String, Object>> usingConsums = list(m("id", 202, "time", 1800));
	/** missionStatus 1 = to accept, 2 = running, 3 = to finish, 4 = done (left out of the list); mid = kind 1 to 3. */
	public final List<Map<String, Object>> quests = list(
			quest(1, 5, "Arena novice", "Win 3 arena fights", 1, 0, 3, 5, 100),
			quest(2, 7, "A new name", "Choose your name", 2, 0, 1, 0, 50),
			quest(3, 6, "First steps", "Visit the store", 3, 1, 1, 0, 50));
	public final Map<Integer, List<Map<String, Object>>> ranks = new HashMap<>();
	public final List<Map<String, Object>> neighbours = list(user(11, "Corin", 2, 2), user(12, "Dara", 3, 3));
	public final List<Map<String, Object>> community = list(user(21, "Eldon", 5, 4), user(22, "Faye", 4, 1));
	public final List<Map<String, Object>> servants = list(user(31, "Gorm", 2, 2), user(32, "Hilda", 3, 3));
	public int lockedLevel = 5, lockedPrice = 10;
	/** Opponents by fight kind: 10 arena, 11 boss, 12 castle, 15 harbor (13 fights a servant). */
	public final Map<Integer, List<Map<String, Object>>> opponents = new HashMap<>();
	public final List<Map<String, Object>> news = list(
			m("title", "Welcome", "content", "Welcome, hero!"),
			m("title", "Arena", "content", "The arena is open to all heroes."));
	public int unread = 1;
	public final List<Map<String, Object>> openFeints = list(
			m("operaType", 1, "finishCount", 10, "openFeintId", 1001),
			m("operaType", 2, "finishCount", 5, "openFeintId", 1002),
			m("operaType", 6, "finishCount", 1, "openFeintId", 1003));
	public final Map<String, Object> version = m("version", 1, "maxLevel", 50);
	public final List<Map<String, Object>> packs = list(
			m("id", 1, "amount", 50, "price", "0.99", "name", "Pouch of gems"),
			m("id", 2, "amount", 300, "price", "4.99", "name", "Chest of gems"));
	public int loginCoins = 100, loginStreak = 1;
	/** Whether requestContinue offers to continue. */
	public boolean continueOffer;

	private HttpServer server;
	private int status;

	{
		for (int tab = 1; tab <= 4; tab++) {
			ranks.put(tab, list(m("position", 1, "name", "Aldric", "level", 12, "attack", 60, "defense", 55,
					"winStreak", 7, "wins", 40), m("position", 2, "name", "Brena", "level", 10, "attack", 52,
					"defense", 48, "winStreak", 3, "wins", 31)));
		}
		opponents.put(10, list(user(41, "Ivo", 1, 1), user(42, "Jora", 2, 2)));
		opponents.put(11, list(user(51, "Stone Golem", 5, 5)));
		opponents.put(12, list(user(61, "Castle Guard", 3, 3)));
		opponents.put(15, list(user(71, "Pirate Crew", 2, 4)));
		Map<String, Object> cap = new LinkedHashMap<>(equips.get(0));
		cap.put("equipped", 1);
		bagEquips.add(cap);
	}

	public static GameServer start(int port) {
		GameServer g = new GameServer();
		try {
			g.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		g.server.createContext("/", g::handle);
		g.server.start();
		return g;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		System.out.println("game server on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765).port());
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		byte[] body;
		int code;
		synchronized (this) {
			status = 200;
			body = json(answer(ex.getRequestURI().getPath().substring(1), q)).getBytes(StandardCharsets.UTF_8);
			code = status;
		}
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The reply to one call; sets status to 403 for a refused one, 404 for an unknown one. */
	private Map<String, Object> answer(String call, Map<String, String> q) {
		int id = num(q.get("id"));
		Map<String, Object> quest = find(quests, id);
		String base = "http://127.0.0.1:" + port();
		switch (call) {
		case "connect":
		case "queryPlayerInfo":
			if (n(player, "exp") >= n(player, "maxExp")) {
				add("exp", -n(player, "maxExp"));
				add("maxExp", 50);
				add("level", 1);
				add("statPoints", 5);
			}
			player.put("servantCount", servants.size());
			return player;
		case "sync":
			player.put("stamina", Math.min(n(player, "stamina") + 1, n(player, "maxStamina")));
			return m();
		case "loadConsumables":
		case "saveConsumables":
		case "refreshConsumables":
			return m("usingconsums", usingConsums);
		case "updateMessageStatus":
			int ready = 0;
			for (Map<String, Object> mission : quests) {
				ready += n(mission, "missionStatus") == 3 ? 1 : 0;
			}
			return m("newMsg", unread, "newMis", ready);
		case "loadOpenFeint":
			return m("openFeints", openFeints);
		case "checkVersion":
			version.put("downloadUrl", base + "/download");
			version.put("commentGameUrl", base + "/comment");
			return version;
		case "requestContinue":
			return continueOffer ? m("continue", m()) : m();
		case "requestLoginReward":
			add("coins", loginCoins);
			Map<String, Object> login = m("coinCount", loginCoins, "loginStreak", loginStreak);
			loginCoins = 0;
			return login;
		case "addGems":
			add("gems", num(q.get("count")));
			return m();
		case "buyConsumable":
			Map<String, Object> item = find(consumables, id);
			if (item != null && pay("gems", n(item, "gem"))) {
				bagConsumables.add(new LinkedHashMap<>(item));
				return m();
			}
			break;
		case "buyEquip":
			Map<String, Object> equip = find(equips, id);
			if (equip != null && pay(n(equip, "pytype") == 1 ? "gems" : "coins", n(equip, "coin"))) {
				Map<String, Object> owned = new LinkedHashMap<>(equip);
				owned.put("equipped", 1);
				for (Map<String, Object> e : bagEquips) {
					if (n(e, "equipped") == 1 && n(e, "type") == n(equip, "type")) {
						owned.put("equipped", 0);
					}
				}
				bagEquips.add(owned);
				return m();
			}
			break;
		case "syncStats":
			add("attack", num(q.get("attack")));
			add("defense", num(q.get("defense")));
			add("hp", num(q.get("hp")));
			add("maxStamina", num(q.get("stamina")));
			add("statPoints", -num(q.get("attack")) - num(q.get("defense")) - num(q.get("hp")) - num(q.get("stamina")));
			return m("flag", true);
		case "requestServants":
			return m("users", servants, "lockedLevel", lockedLevel, "lockedPrice", lockedPrice);
		case "requestPackage":
			return m("attack", player.get("attack"), "defense", player.get("defense"), "hp", player.get("hp"),
					"equips", bagEquips, "comsumables", bagConsumables);
		case "switchLanguage":
			player.put("locale", q.get("locale"));
			return m();
		case "requestStoreItems":
			return m("equips", equips, "comsumables", consumables);
		case "requestRank":
			return m("ranks", ranks.get(num(q.get("tab"))));
		case "requestQuests":
			List<Map<String, Object>> open = list();
			for (Map<String, Object> mission : quests) {
				if (n(mission, "missionStatus") < 4) {
					open.add(mission);
				}
			}
			return m("missions", open);
		case "requestNeighbors":
			return m("users", neighbours);
		case "requestCommunity":
			return m("users", community);
		case "acceptQuest":
			if (quest != null && n(quest, "missionStatus") == 1) {
				quest.put("missionStatus", 2);
				return m();
			}
			break;
		case "skipQuest":
		case "finishQuest":
			if (quest != null && n(quest, "missionStatus") < 4
					&& (call.equals("skipQuest") ? pay("gems", n(quest, "skipPrice")) : n(quest, "missionStatus") == 3)) {
				quest.put("missionStatus", 4);
				add("exp", n(quest, "expValue"));
				int gems = n(quest, "type") == 131 ? n(quest, "rewardCount") : 0;
				add("gems", gems);
				add("coins", n(quest, "rewardCount") - gems);
				return m("rewards", m("gold", n(quest, "rewardCount") - gems, "gems", gems));
			}
			break;
		case "buyServant":
			if (pay("gems", lockedPrice)) {
				add("servantSlots", 1);
				return m();
			}
			break;
		case "requestExit":
		case "rateGame":
			return m();
		case "sendInvite":
			return m("status", 0);
		case "requestNews":
			Map<String, Object> notices = m("notices", news, "unread", unread);
			unread = 0;
			return notices;
		case "requestOpponents":
			return m("users", opponents.get(num(q.get("kind"))));
		case "fight":
			return fight(num(q.get("kind")), num(q.get("targetId")));
		case "requestGemPacks":
			return m("packs", packs, "payUrl", base + "/pay");
		case "changeName":
			player.put("name", q.get("name"));
			return m("name", q.get("name"));
		default:
			status = 404;
			return m();
		}
		status = 403;
		return m();
	}

	/**
	 * Six alternating actions (even: the player, odd: the foe) with damage from attack against
	 * defense, then the end entry (primaryType 8 = the reward panel shows the boss's gems). Costs
	 * one stamina; refused (403) without stamina.
	 */
	private Map<String, Object> fight(int kind, int targetId) {
		if (n(player, "stamina") <= 0) {
			status = 403;
			return m();
		}
		Map<String, Object> foe = find(kind == 13 ? servants : opponents.getOrDefault(kind, list()), targetId);
		int level = foe == null ? 1 : n(foe, "level");
		int[] actions = {2, 3, 4, 9, 10, 11}, hits = {1, 5, 7}, dealt = new int[2];
		List<Map<String, Object>> motions = list();
		for (int i = 0; i < 6; i++) {
			int damage = i % 2 == 0 ? Math.max(1, n(player, "attack") - (6 + 2 * level) / 2)
					: Math.max(1, 8 + 2 * level - n(player, "defense") / 2);
			dealt[i % 2] += damage;
			motions.add(m("primaryType", actions[i], "altType", actions[i], "typeFromLeft", hits[i % 3],
					"typeFromRight", hits[(i + 1) % 3], "damage", damage));
		}
		boolean won = dealt[0] >= dealt[1], gems = kind == 11;
		int amount = won ? (gems ? 2 : 10 * level) : 0;
		motions.add(m("primaryType", gems ? 8 : 0, "altType", 0, "typeFromLeft", 0, "typeFromRight", 0, "damage", 0));
		add(gems ? "gems" : "coins", amount);
		add(won ? "heroTotal" : "monsterTotal", 1);
		player.put("winStreak", won ? n(player, "winStreak") + 1 : 0);
		add("exp", won ? 10 : 3);
		add("stamina", -1);
		return m("motions", motions, "reward", m("type", 5, "detail", "", "title", gems ? "Gems" : "Coins",
				"subtitle", "", "icon", gems ? 19 : 20, "amount", amount, "currency", gems ? 2 : 1),
				"exp", player.get("exp"), "maxExp", player.get("maxExp"), "level", player.get("level"),
				"stamina", player.get("stamina"), "heroTotal", player.get("heroTotal"),
				"monsterTotal", player.get("monsterTotal"), "winStreak", player.get("winStreak"),
				"leftName", player.get("name"), "rightName", foe == null ? "?" : foe.get("name"));
	}

	private boolean pay(String currency, int price) {
		if (n(player, currency) < price) {
			return false;
		}
		add(currency, -price);
		return true;
	}

	private void add(String key, int delta) {
		player.put(key, n(player, key) + delta);
	}

	private static int n(Map<String, Object> map, String key) {
		return ((Number) map.get(key)).intValue();
	}

	private static int num(String s) {
		return s == null ? 0 : Integer.parseInt(s);
	}

	private static Map<String, Object> find(List<Map<String, Object>> items, int id) {
		for (Map<String, Object> item : items) {
			if (n(item, "id") == id) {
				return item;
			}
		}
		return null;
	}

	private static Map<String, Object> m(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@SafeVarargs
	private static List<Map<String, Object>> list(Map<String, Object>... items) {
		return new ArrayList<>(Arrays.asList(items));
	}

	private static Map<String, Object> equip(int id, String name, int level, int type, int atk, int hp, int def,
			int price, int iconId, int pytype) {
		return m("id", id, "name", name, "level", level, "grade", level > 1 ? 3 : 1, "atk", atk, "hp", hp,
				"def", def, "coin", price, "iconId", iconId, "leastLevel", level, "type", type, "pytype", pytype);
	}

	private static Map<String, Object> quest(int id, int type, String title, String description, int status,
			int progress, int max, int skipPrice, int reward) {
		return m("id", id, "mid", id, "type", type, "title", title, "description", description,
				"expValue", 10, "missionMax", max, "missionStatus", status, "progressCurr", progress,
				"skipPrice", skipPrice, "rewardCount", reward);
	}

	private static Map<String, Object> user(int id, String name, int level, int iconType) {
		return m("id", id, "name", name, "level", level, "iconType", iconType);
	}

	/** JSON text of maps, lists, strings, numbers, booleans and null. */
	private static String json(Object value) {
		if (value instanceof Map) {
			StringBuilder b = new StringBuilder();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
			}
			return b.length() == 0 ? "{}" : b.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder b = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				b.append(b.length() == 1 ? "" : ",").append(json(item));
			}
			return b.append(']').toString();
		}
		if (value instanceof String) {
			return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
		}
		return String.valueOf(value);
	}
}
