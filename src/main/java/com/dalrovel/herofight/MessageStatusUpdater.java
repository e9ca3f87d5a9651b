/*
 * Reads the newMsg and newMis counts from a server response and stores whether each is positive in
 * GlobalState. For each positive count it asks the activity for delayed message 5 (messages) or 6
 * (missions).
 */
package com.dalrovel.herofight;

import android.content.Context;

import com.dalrovel.base.request.ContextRequest;

final class MessageStatusUpdater extends ContextRequest {
	final MainActivity activity;

	MessageStatusUpdater(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onResponse() {
		int msg = response.optInt("newMsg");
		int misc = response.optInt("newMis");
		// Both flags are overwritten on every response, so a count of 0 clears a flag set by an
		// earlier response.
		GlobalState.hasNewMessage = msg > 0;
		GlobalState.hasNewMission = misc > 0;
		if (GlobalState.hasNewMessage) {
			this.activity.sendDelayedMessage(5);
		}
		if (GlobalState.hasNewMission) {
			this.activity.sendDelayedMessage(6);
		}
	}
}
