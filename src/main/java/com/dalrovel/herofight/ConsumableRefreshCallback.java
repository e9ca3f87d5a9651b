/*
 * Hands the refresh response to JsonParser.parseRefreshResult, which does all the handling;
 * nothing else happens here.
 */
package com.dalrovel.herofight;

import android.content.Context;

import com.dalrovel.heroes.util.JsonParser;

final class ConsumableRefreshCallback extends com.dalrovel.base.request.ContextRequest {
	final MainActivity activity;
	
	ConsumableRefreshCallback(MainActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	public final void onResponse() {
		JsonParser.parseRefreshResult(this.response);
	}
}
