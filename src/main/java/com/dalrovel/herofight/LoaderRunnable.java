/*
 * Starts the activity's ConsumeTimer, building it on consumeTimeLayout only the first time, so
 * later runs restart the same timer.
 */
package com.dalrovel.herofight;

import com.dalrovel.heroes.timer.ConsumeTimer;

final class LoaderRunnable implements Runnable {
	final MainActivity activity;
	
	LoaderRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The timer is kept on the activity, so a null check here is what makes creation happen
		// once.
		if (this.activity.consumeTimer == null) 
			this.activity.consumeTimer = new ConsumeTimer(this.activity.consumeTimeLayout);
		this.activity.consumeTimer.start();
	}
}
