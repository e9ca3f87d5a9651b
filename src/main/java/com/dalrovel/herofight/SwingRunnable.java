package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Swings a blade over the target photo, then hands off to SlideEndListener as a slide does.
 */
final class SwingRunnable implements Runnable {
	final MotionHandler owner;
	private final boolean fromLeft;
	private final int[] startPos;
	private final int[] endPos;
	private final com.dalrovel.heroes.motion.MotionResult item;
	private final int position;

	SwingRunnable(MotionHandler owner, boolean fromLeft, int[] startPos, int[] endPos, com.dalrovel.heroes.motion.MotionResult item, int position) {
		this.owner = owner;
		this.fromLeft = fromLeft;
		this.startPos = startPos;
		this.endPos = endPos;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void run() {
		ImageView view = new ImageView(this.owner.activity);
		AnimationDrawable animationDrawable = this.owner.activity.animationFactory.createSwingAnimation();
		view.setBackgroundDrawable(animationDrawable);
		// startPos is the right photo, the target of attacks from the left.
		int[] target = this.fromLeft ? this.startPos : this.endPos;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = target[0];
		params.topMargin = target[1];
		this.owner.activity.battleLayout.addView(view, params);
		// 1 is relative to the view: the blade turns 120 degrees about its bottom centre, away
		// from the attacker.
		RotateAnimation swing = this.fromLeft ? new RotateAnimation(-60, 60, 1, 0.5f, 1, 1.0f) : new RotateAnimation(60, -60, 1, 0.5f, 1, 1.0f);
		swing.setDuration(animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
		int dType = this.fromLeft ? this.item.typeFromLeft : this.item.typeFromRight;
		// SlideEndListener reads only the owner of its runnable.
		swing.setAnimationListener(new SlideEndListener(new SlideRunnable(this.owner, view, this.fromLeft, this.startPos, this.endPos, this.item, this.position, null, null),
				view, dType, this.fromLeft, this.startPos, this.endPos, this.item, this.position, null, null));
		animationDrawable.start();
		view.startAnimation(swing);
	}
}
