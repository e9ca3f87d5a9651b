package com.dalrovel.herofight;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * A copy of the slide image that follows SlideRunnable's path, fading on the way, as
 * ScaleRunnable does.
 */
final class FadeRunnable implements Runnable {
	final MotionHandler owner;
	private final ImageView view;
	private final boolean fromLeft;
	private final int[] startPos;
	private final int[] endPos;

	FadeRunnable(MotionHandler owner, ImageView view, boolean fromLeft, int[] startPos, int[] endPos) {
		this.owner = owner;
		this.view = view;
		this.fromLeft = fromLeft;
		this.startPos = startPos;
		this.endPos = endPos;
	}

	@Override
	public final void run() {
		ScaleRunnable.follow(this.owner, this.view, this.fromLeft, this.startPos, this.endPos, new AlphaAnimation(1.0f, 0.0f));
	}
}
