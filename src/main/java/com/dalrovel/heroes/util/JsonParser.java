/*
 * Reads the game server's JSON replies into model objects and into the shared static state that
 * the screens read: GlobalState, PlayerPackage and ConsumeTimer. Some methods return a fresh
 * object or list; others write that state directly, replacing whole lists and maps rather than
 * merging into them. Through optInt and optString, missing numbers read as 0 and missing strings
 * as empty, except where the current value is passed as the fallback, so an absent key leaves that
 * value as it was. parsePackage and parseBattle write into GlobalState.playerData, so a player
 * must already be loaded.
 */
package com.dalrovel.heroes.util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dalrovel.heroes.battle.BattleReward;
import com.dalrovel.heroes.data.ConsumeInfo;
import com.dalrovel.heroes.data.ContinueInfo;
import com.dalrovel.heroes.data.PlayerInfo;
import com.dalrovel.heroes.data.PlayerPackage;
import com.dalrovel.heroes.data.ServantResources;
import com.dalrovel.heroes.data.ServerConfig;
import com.dalrovel.heroes.model.ConsumableItem;
import com.dalrovel.heroes.model.EquipItem;
import com.dalrovel.heroes.model.RankEntry;
import com.dalrovel.heroes.model.Rewards;
import com.dalrovel.heroes.model.Servant;
import com.dalrovel.heroes.motion.MotionResult;
import com.dalrovel.heroes.timer.ConsumeTimer;
import com.dalrovel.herofight.GlobalState;

/**
 * Turns the game server's replies into the game's data. A missing list reads as an empty one.
 */
public final class JsonParser {

	/**
	 * The player of a connect or queryPlayerInfo reply, or null without a userId. It also sets
	 * GlobalState.userId and the server's stamina.
	 */
	public static PlayerInfo parsePlayerInfo(JSONObject json) {
		// A reply without userId is taken as carrying no player, and GlobalState is left
		// untouched.
		if (!json.has("userId")) {
			return null;
		}
		PlayerInfo p = new PlayerInfo();
		p.id = json.optInt("userId");
		// The id is kept twice, as a number and as its decimal string, for example 42 and "42".
		p.userId = String.valueOf(p.id);
		// The null fallback leaves name null, not empty, when the reply has none.
		p.name = json.optString("name", null);
		p.level = json.optInt("level");
		p.exp = json.optInt("exp");
		p.maxExp = json.optInt("maxExp");
		p.hp = json.optInt("hp");
		p.attack = json.optInt("attack");
		p.defense = json.optInt("defense");
		p.coins = json.optInt("coins");
		p.gems = json.optInt("gems");
		p.maxStamina = json.optInt("maxStamina");
		p.staminaRegenInterval = json.optInt("staminaRegenInterval");
		p.servantCount = json.optInt("servantCount");
		p.servantSlots = json.optInt("servantSlots");
		// The avatar is a drawable chosen by iconType: 2 and 3 have their own backgrounds, and any
		// other value gets the first.
		p.avatarResId = ServantResources.getBackgroundRes(json.optInt("iconType"));
		p.heroCount = json.optInt("heroCount");
		p.monsterCount = json.optInt("monsterCount");
		p.statPoints = json.optInt("statPoints");
		p.stats.heroTotal = json.optInt("heroTotal");
		p.stats.monsterTotal = json.optInt("monsterTotal");
		p.stats.winStreak = json.optInt("winStreak");
		p.inventory.count = json.optInt("itemCount");
		GlobalState.userId = p.id;
		// Unlike the fields above, the stamina lives in GlobalState, not on the returned player;
		// it reads as 0 when the key is missing.
		GlobalState.stamina = json.optInt("stamina");
		return p;
	}

	/**
	 * Fills PlayerPackage: equips marked "equipped" go to their slot (slotType 1 helmet, 2 armor,
	 * 3 weapon), the rest and the consumables to the bag. Also takes the player's attack, defense
	 * and hp.
	 */
	public static void parsePackage(JSONObject json) {
		// The current value serves as the fallback, so attack, defense and hp stay unchanged when
		// the reply omits them.
		GlobalState.playerData.attack = json.optInt("attack", GlobalState.playerData.attack);
		GlobalState.playerData.defense = json.optInt("defense", GlobalState.playerData.defense);
		GlobalState.playerData.hp = json.optInt("hp", GlobalState.playerData.hp);
		// The slots are cleared first, so a slot with no equipped item in the reply ends up null
		// rather than keeping the previous package's item.
		PlayerPackage.equippedHelmet = PlayerPackage.equippedArmor = PlayerPackage.equippedWeapon = null;
		// Fresh containers are made each time, so the previous lists are dropped, not merged.
		PlayerPackage.equipIds = new ArrayList<Integer>();
		PlayerPackage.equipmentById = new HashMap<Integer, EquipItem>();
		JSONArray equips = list(json, "equips");
		for (int i = 0; i < equips.length(); i++) {
			JSONObject o = equips.optJSONObject(i);
			EquipItem e = new EquipItem();
			e.id = o.optInt("id");
			e.name = o.optString("name");
			e.level = o.optInt("level");
			e.quality = o.optInt("grade");
			e.attack = o.optInt("atk");
			e.hp = o.optInt("hp");
			e.defense = o.optInt("def");
			e.price = o.optInt("coin");
			e.slotType = o.optInt("type");
			e.currency = o.optInt("pytype");
			e.imageRes = ServantResources.getPropImage(o.optInt("iconId"));
			// An "equipped" value of 0 or absent puts the item in the bag, and any other value
			// equips it. A slotType other than 1 or 2 lands in the weapon slot, and a second
			// equipped item for the same slot replaces the first.
			if (o.optInt("equipped") == 0) {
				// A repeated id is added to the list twice, but the map keeps only the last item
				// with that id.
				PlayerPackage.equipIds.add(e.id);
				PlayerPackage.equipmentById.put(e.id, e);
			} else if (e.slotType == 1) {
				PlayerPackage.equippedHelmet = e;
			} else if (e.slotType == 2) {
				PlayerPackage.equippedArmor = e;
			} else {
				PlayerPackage.equippedWeapon = e;
			}
		}
		PlayerPackage.consumableIds = new ArrayList<Integer>();
		PlayerPackage.consumableById = new HashMap<Integer, ConsumableItem>();
		JSONArray items = list(json, "comsumables");
		for (int i = 0; i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			ConsumableItem c = new ConsumableItem();
			c.id = o.optInt("id");
			c.name = o.optString("name");
			c.info = o.optString("desc");
			// Consumables take their price from the "gem" field.
			c.price = o.optInt("gem");
			c.imageRes = ServantResources.getPropImage(o.optInt("iconId"));
			PlayerPackage.consumableIds.add(c.id);
			PlayerPackage.consumableById.put(c.id, c);
		}
	}

	/** The "users" list (servants, neighbours, community, opponents). */
	public static ArrayList<Servant> parseUserList(JSONObject json) {
		ArrayList<Servant> users = new ArrayList<Servant>();
		JSONArray a = list(json, "users");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			Servant s = new Servant();
			// One Servant is made per entry, and missing fields read as 0 or empty.
			s.id = o.optInt("id");
			s.name = o.optString("name");
			s.level = o.optInt("level");
			s.iconType = o.optInt("iconType");
			users.add(s);
		}
		return users;
	}

	/** The "ranks" list of one rank tab. */
	public static ArrayList<RankEntry> parseRankList(JSONObject json) {
		ArrayList<RankEntry> ranks = new ArrayList<RankEntry>();
		JSONArray a = list(json, "ranks");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			RankEntry r = new RankEntry();
			// position comes from the reply, not from the entry's index in the array.
			r.position = o.optInt("position");
			r.name = o.optString("name");
			r.level = o.optInt("level");
			r.attack = o.optInt("attack");
			r.defense = o.optInt("defense");
			r.winStreak = o.optInt("winStreak");
			r.wins = o.optInt("wins");
			ranks.add(r);
		}
		return ranks;
	}

	/** The "rewards" of a finished or skipped quest: gold (coins) and gems; null without them. */
	public static Rewards parseRewards(JSONObject json) {
		// optJSONObject gives null when "rewards" is absent or is not an object.
		JSONObject o = json.optJSONObject("rewards");
		if (o == null) {
			return null;
		}
		Rewards r = new Rewards();
		// A missing gold or gems value reads as 0.
		r.gold = o.optInt("gold");
		r.gems = o.optInt("gems");
		return r;
	}

	/** The server's offer to continue ("continue"), shown before the login reward; null without one. */
	public static ContinueInfo parseContinueInfo(JSONObject json) {
		// Only the key's presence counts; its content is not read.
		return json.has("continue") ? new ContinueInfo() : null;
	}

	public static void parseSaveResult(JSONObject json) {
		// Save and refresh replies are read in the same way.
		parseConsumeTimes(json);
	}

	public static void parseRefreshResult(JSONObject json) {
		parseConsumeTimes(json);
	}

	/** The consumables in use ("usingconsums": id, seconds left) become ConsumeTimer's data. */
	private static void parseConsumeTimes(JSONObject json) {
		// Both containers are replaced, so a consumable absent from this reply stops being shown.
		// ConsumeTimer.tick then counts the new times down.
		ConsumeTimer.ids = new ArrayList<Integer>();
		ConsumeTimer.infoMap = new HashMap<Integer, ConsumeInfo>();
		JSONArray a = list(json, "usingconsums");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			ConsumeInfo info = new ConsumeInfo();
			info.id = o.optInt("id");
			// The time is in seconds left. ConsumeTimer.start shows only times above 0, for
			// example 125 as 2:05.
			info.time = o.optInt("time");
			ConsumeTimer.ids.add(info.id);
			ConsumeTimer.infoMap.put(info.id, info);
		}
	}

	/** The news texts, each title and content on two lines. */
	public static ArrayList<String> parseNotices(JSONObject json) {
		ArrayList<String> notices = new ArrayList<String>();
		JSONArray a = list(json, "notices");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			// A missing title or content reads as empty, so a notice with content only becomes a
			// newline followed by the content.
			notices.add(o.optString("title") + "\n" + o.optString("content"));
		}
		return notices;
	}

	/**
	 * A fight reply: its motions go to GlobalState.motionList, its reward to battleReward, and
	 * the player's exp, level, stamina and battle totals are taken over. False when there is no
	 * motion to replay.
	 */
	public static boolean parseBattle(JSONObject json) {
		// The motions keep the order of the reply's array.
		ArrayList<MotionResult> motions = new ArrayList<MotionResult>();
		JSONArray a = list(json, "motions");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			MotionResult m = new MotionResult();
			m.primaryType = o.optInt("primaryType");
			m.altType = o.optInt("altType");
			m.typeFromLeft = o.optInt("typeFromLeft");
			m.typeFromRight = o.optInt("typeFromRight");
			m.damage = o.optInt("damage");
			motions.add(m);
		}
		// The list is replaced even when it is empty, so a reply without motions clears the last
		// battle's replay.
		GlobalState.motionList = motions;
		GlobalState.opponentName = json.optString("rightName");
		// A reward object is always stored. Without "reward" in the reply its numbers stay 0 and
		// its strings null, so its type is 0.
		BattleReward reward = new BattleReward();
		JSONObject o = json.optJSONObject("reward");
		if (o != null) {
			reward.type = o.optInt("type");
			reward.detail = o.optString("detail");
			reward.title = o.optString("title");
			reward.subtitle = o.optString("subtitle");
			// The reward image uses the "icon" key, where the package items use "iconId"; both go
			// through getPropImage.
			reward.imageRes = ServantResources.getPropImage(o.optInt("icon"));
			reward.amount = o.optInt("amount");
			reward.currency = o.optInt("currency");
		}
		GlobalState.battleReward = reward;
		// Each fallback is the current value, so a field absent from the reply keeps its state.
		// For example, a reply with exp 340 but no level changes exp only.
		GlobalState.playerData.exp = json.optInt("exp", GlobalState.playerData.exp);
		GlobalState.playerData.maxExp = json.optInt("maxExp", GlobalState.playerData.maxExp);
		GlobalState.playerData.level = json.optInt("level", GlobalState.playerData.level);
		GlobalState.stamina = json.optInt("stamina", GlobalState.stamina);
		PlayerInfo.Stats stats = GlobalState.playerData.stats;
		stats.heroTotal = json.optInt("heroTotal", stats.heroTotal);
		stats.monsterTotal = json.optInt("monsterTotal", stats.monsterTotal);
		stats.winStreak = json.optInt("winStreak", stats.winStreak);
		// The parsed state is stored even when false is returned.
		return motions.size() > 0;
	}

	/** The gem packs on sale. */
	public static ArrayList<ServerConfig> parseGemPacks(JSONObject json) {
		ArrayList<ServerConfig> packs = new ArrayList<ServerConfig>();
		JSONArray a = list(json, "packs");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			ServerConfig pack = new ServerConfig();
			pack.id = o.optInt("id");
			pack.amount = o.optInt("amount");
			// price is kept as the server's text, not as a number.
			pack.price = o.optString("price");
			pack.name = o.optString("name");
			packs.add(pack);
		}
		return packs;
	}

	/**
	 * A missing key, or a value that is not an array, gives an empty array, so the loops above run
	 * zero times.
	 */
	private static JSONArray list(JSONObject json, String key) {
		JSONArray a = json.optJSONArray(key);
		return a != null ? a : new JSONArray();
	}
}
