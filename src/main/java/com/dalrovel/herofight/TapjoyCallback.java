/*
 * Tapjoy listener. The overload taking a com.tapjoy.p posts a TapjoyDialogRunnable carrying it to
 * MainActivity's handler, and the String overload logs the text under tag error_main.
 */
package com.dalrovel.herofight;

import android.util.Log;

final class TapjoyCallback implements com.tapjoy.o {
    final MainActivity activity;
    
    TapjoyCallback(MainActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public final void a(com.tapjoy.p offer) {
		this.activity.handler.post(new TapjoyDialogRunnable(this.activity, offer));
	}

	@Override
	public final void a(String error) {
		Log.e("error_main", error);
	}

}
