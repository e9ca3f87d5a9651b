package com.dalrovel.herofight;

import android.view.animation.ScaleAnimation;

/**
 * Sword motion from the right: a blade bursts over the left photo and shrinks away, then
 * AttackAnimListener plays the hit and logs the turn.
 */
final class PopOutRunnable implements Runnable {
	final MotionHandler owner;

	private final com.dalrovel.heroes.motion.MotionResult hero;
	private final int index;

	PopOutRunnable(MotionHandler handler, com.dalrovel.heroes.motion.MotionResult hero, int idx) {
		this.owner = handler;
		this.hero = hero;
		this.index = idx;
	}

	@Override
	public final void run() {
		PopInRunnable.pop(this.owner, false, this.hero, this.index, new ScaleAnimation(1.5f, 0.0f, 1.5f, 0.0f, 1, 0.5f, 1, 0.5f));
	}
}
