package com.dalrovel.herofight;

import android.content.Context;

import com.dalrovel.heroes.util.JsonParser;

final class ConsumableRefreshCallback extends com.dalrovel.base.task.JsonTask {
	final MainActivity activity;
	
	ConsumableRefreshCallback(MainActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	public final void onResult() {
		JsonParser.parseRefreshResult(this.response);
	}
}
