/*
 * Runnable that, when run, builds a TapjoyAdView for the activity from the stored offer object.
 */
package com.dalrovel.herofight;

import com.dalrovel.heroes.view.TapjoyAdView;

final class TapjoyDialogRunnable implements Runnable {
	final MainActivity activity;
	com.tapjoy.p offer;
	
	public TapjoyDialogRunnable(MainActivity activity, com.tapjoy.p offer) {
		this.activity = activity;
		this.offer = offer;
	}

	@Override
	public final void run() {
		new TapjoyAdView(this.activity, offer);
	}
}
