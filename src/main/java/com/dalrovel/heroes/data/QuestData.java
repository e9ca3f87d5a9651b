package com.dalrovel.heroes.data;

import java.util.ArrayList;
import java.util.HashMap;

import com.dalrovel.heroes.model.Mission;

/**
 * The loaded quests: ids in server order and the missions by id.
 */
public final class QuestData {

	public static ArrayList<Integer> missionIds;
	public static HashMap<Integer, Mission> missionMap;
}
