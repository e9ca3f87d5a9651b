/*
 * Receives a point count and logs it in debug mode. When the count is positive, passes it with a
 * GemCountRefreshListener to b on com.waps.a.a(activity); zero or negative counts end the chain.
 */
package com.dalrovel.herofight;

import android.util.Log;

final class GemCountListener implements com.waps.e {
	final MainActivity activity;
	
	GemCountListener(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void a(int points) {
		if(GlobalState.debugMode) Log.i("gemCount","oldGemCount "+points);
		if(points > 0) {
			com.waps.a.a(this.activity).b(points, new GemCountRefreshListener(this, points));
		}
	}
}
