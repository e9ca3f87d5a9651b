package com.dalrovel.herofight;

import android.util.Log;

final class GemCountListener implements com.waps.e {
	final MainActivity activity;
	
	GemCountListener(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void a(int arg0) {
		if(GlobalState.debugMode) Log.i("gemCount","oldGemCount "+arg0);
		if(arg0 > 0) {
			com.waps.a.a(this.activity).b(arg0, new GemCountRefreshListener(this, arg0));
		}
	}
}
