/*
 * Parses the missions array of a quest reply into QuestData's id list and map, then has
 * QuestDialog show them. A non-200 status shows an error message instead.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.HttpCallback;
import com.dalrovel.heroes.data.QuestData;
import com.dalrovel.heroes.model.Mission;
import com.dalrovel.herofight.openfeint.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class QuestLoadCallback extends HttpCallback {

	final QuestDialog owner;

	QuestLoadCallback(QuestDialog questDialog) {
		owner = questDialog;
	}

	@Override
	public void onResponse() {
		if (statusCode == 200) {
			try {
				// getJSONArray throws when the key is missing. The catch below logs it and still
				// reaches showQuests.
				JSONArray jsonArray = response.getJSONArray("missions");
				// An empty array leaves QuestData unchanged, so showQuests then displays whatever
				// it already held.
				if (jsonArray != null && jsonArray.length() != 0) {
					// The collections are created on the first load and cleared on later ones, so
					// afterwards they hold only this reply's missions.
					if (null == QuestData.missionIds) {
						QuestData.missionIds = new ArrayList<Integer>();
						QuestData.missionMap = new HashMap<Integer, Mission>();
					} else {
						if ( QuestData.missionIds != null )
							QuestData.missionIds.clear();
						if ( QuestData.missionMap != null )
							QuestData.missionMap.clear();
					}

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						if (json != null) {
							// A mission missing any field is logged and skipped. The adds come
							// after all reads, so a failed mission enters neither collection and
							// the list and map stay in step.
							try {
								Mission m = new Mission();
								m.id = json.getInt("id");
								m.kind = json.getInt("mid");
								m.type = json.getInt("type");
								m.description = json.getString("description");
								m.expValue = json.getInt("expValue");
								m.targetCount = json.getInt("missionMax");
								m.state = json.getInt("missionStatus");
								m.currentCount = json.getInt("progressCurr");
								m.title = json.getString("title");
								m.skipGemCost = json.getInt("skipPrice");
								m.gemReward = json.getInt("rewardCount");
								// The list keeps the server's order. A repeated id appears twice
								// in the list but once in the map, where the later mission
								// replaces the earlier one.
								QuestData.missionIds.add(m.id);
								QuestData.missionMap.put(m.id, m);
							} catch (Throwable tr) {
								tr.printStackTrace();
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached for every 200 reply, including a failed parse, so the loading view is always
			// replaced by the list or a message.
			owner.showQuests();
		} else {
			owner.showMessage(R.string.common_error);
		}
	}
}
