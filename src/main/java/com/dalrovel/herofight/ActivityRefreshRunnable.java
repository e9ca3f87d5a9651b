/*
 * Runnable that, when run, calls requestServerData on the MainActivity it was given.
 */
package com.dalrovel.herofight;

final class ActivityRefreshRunnable implements Runnable {
	final MainActivity activity;
	
	ActivityRefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.requestServerData();
	}
}
