package com.dalrovel.herofight;

/**
 * Ends a motion that has no animation: the replay goes on with the next message 0.
 */
final class DelayedRemoveRunnable implements Runnable {
	final MotionHandler owner;

	DelayedRemoveRunnable(MotionHandler owner, int position) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.activity.handler.sendEmptyMessage(0);
	}
}
