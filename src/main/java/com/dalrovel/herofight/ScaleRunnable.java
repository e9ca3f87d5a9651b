package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * A copy of the slide image that follows SlideRunnable's path, shrinking on the way. It has no
 * listener and ends out of sight; SlideFinishListener or SequenceFinishListener recycles the view.
 */
final class ScaleRunnable implements Runnable {
	final MotionHandler owner;
	private final ImageView view;
	private final boolean fromLeft;
	private final int[] startPos;
	private final int[] endPos;

	ScaleRunnable(MotionHandler owner, ImageView view, boolean fromLeft, int[] startPos, int[] endPos) {
		this.owner = owner;
		this.view = view;
		this.fromLeft = fromLeft;
		this.startPos = startPos;
		this.endPos = endPos;
	}

	@Override
	public final void run() {
		follow(this.owner, this.view, this.fromLeft, this.startPos, this.endPos, new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f));
	}

	/** SlideRunnable's run without its listener, with change played along the way. */
	static void follow(MotionHandler owner, ImageView view, boolean fromLeft, int[] startPos, int[] endPos, Animation change) {
		AnimationDrawable animationDrawable = owner.activity.animationFactory.createSlideAnimation();
		view.setBackgroundDrawable(animationDrawable);
		owner.activity.battleLayout.addView(view);
		float[] newValue = null;
		AnimationSet animationSet = new AnimationSet(true);
		if (fromLeft) {
			newValue = owner.activity.computeRelativePosition(startPos[0], startPos[1], 100, 96, owner.activity.battleLayout.getWidth(), owner.activity.battleLayout.getHeight());
			animationSet.addAnimation(new TranslateAnimation(2, 0.15f, 2, newValue[0], 2, newValue[1], 2, newValue[1]));
		} else {
			newValue = owner.activity.computeRelativePosition(endPos[0], endPos[1], 100, 96, owner.activity.battleLayout.getWidth(), owner.activity.battleLayout.getHeight());
			animationSet.addAnimation(new com.dalrovel.heroes.motion.SlideAnimation(newValue[0], newValue[1], newValue[1]));
		}
		animationSet.addAnimation(change);
		animationSet.setDuration(animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
		// The copy stays gone once its path ends.
		animationSet.setFillAfter(true);
		animationDrawable.start();
		view.startAnimation(animationSet);
	}
}
