/*
 * Rebuilds the shared ConsumeTimer collections from the response's "usingconsums" array, where
 * each item gives an id and a time. Once consumables are present, it starts the activity's tick
 * task.
 */
package com.dalrovel.herofight;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalrovel.heroes.timer.ConsumeTimer;

final class ConsumableLoadCallback extends com.dalrovel.base.request.ContextRequest {
	final MainActivity activity;
	
	ConsumableLoadCallback(MainActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	public final void onResponse() {
		JSONObject result = this.response;
		// Both existing collections are reused only when both exist; if either is null, both are
		// replaced with new empty ones.
		if (ConsumeTimer.ids != null && ConsumeTimer.infoMap != null) {
			ConsumeTimer.ids.clear();
			ConsumeTimer.infoMap.clear();
		} else {
			ConsumeTimer.ids = new ArrayList<Integer>();
			ConsumeTimer.infoMap = new HashMap<Integer, com.dalrovel.heroes.data.ConsumeInfo>();
		}
		
		// A null response or a missing or empty array leaves both collections empty.
		if (result != null) {
			JSONArray usingconsums = result.optJSONArray("usingconsums");
			
			if (usingconsums != null && usingconsums.length() != 0) {
				int max = usingconsums.length();
				for (int i=0; i<max; i++) {
					try {
						JSONObject consumItem = usingconsums.getJSONObject(i);
						com.dalrovel.heroes.data.ConsumeInfo itemInfo = new com.dalrovel.heroes.data.ConsumeInfo();
						itemInfo.id = consumItem.getInt("id");
						itemInfo.time = consumItem.getInt("time");
						
						ConsumeTimer.ids.add(itemInfo.id);
						ConsumeTimer.infoMap.put(itemInfo.id, itemInfo);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		// The task is scheduled (first run after one second, then every second) only while
		// notifyPending is false, and every response sets it to true, including one with no
		// consumables.
		if (!ConsumeTimer.isEmpty() && !this.activity.notifyPending) {
			MainActivity.updateTimer.schedule(this.activity.tickTask, 1000, 1000);
		}
		this.activity.notifyPending = true;
	}
}
