package com.dalrovel.herofight;

import android.content.Context;

import com.dalrovel.heroes.util.JsonParser;

final class ConsumableSaveCallback extends com.dalrovel.base.task.JsonTask {
	final MainActivity activity;
	
	ConsumableSaveCallback(MainActivity act, Context context) {
		super(context);
		this.activity = act;
	}

	@Override
	public final void onResult() {
		JsonParser.parseSaveResult(this.response);
	}
}
