/*
 * Passes the save response to JsonParser.parseSaveResult; no other work is done when the request
 * completes.
 */
package com.dalrovel.herofight;

import android.content.Context;

import com.dalrovel.heroes.util.JsonParser;

final class ConsumableSaveCallback extends com.dalrovel.base.request.ContextRequest {
	final MainActivity activity;
	
	ConsumableSaveCallback(MainActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	public final void onResponse() {
		JsonParser.parseSaveResult(this.response);
	}
}
