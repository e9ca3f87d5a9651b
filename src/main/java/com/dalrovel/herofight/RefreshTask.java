/*
 * Timer tick that advances ConsumeTimer's shared state, then sends message 2 to MainActivity's
 * handler so the display update runs on that handler's thread.
 */
package com.dalrovel.herofight;

import android.os.Message;

import com.dalrovel.heroes.timer.ConsumeTimer;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
	final MainActivity activity;
	
	RefreshTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ConsumeTimer.tick();
		Message msg = new Message();
		msg.what = 2;
		this.activity.handler.sendMessage(msg);
	}
}
