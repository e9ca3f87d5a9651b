package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Sends a bolt in an arc onto the target photo, then hands off to SlideEndListener as a slide
 * does.
 */
final class ArcRunnable implements Runnable {
	final MotionHandler owner;
	private final boolean fromLeft;
	private final int[] startPos;
	private final int[] endPos;
	private final com.dalrovel.heroes.motion.MotionResult item;
	private final int position;

	ArcRunnable(MotionHandler owner, boolean fromLeft, int[] startPos, int[] endPos, com.dalrovel.heroes.motion.MotionResult item, int position) {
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
		AnimationDrawable animationDrawable = this.owner.activity.animationFactory.createArcAnimation();
		view.setBackgroundDrawable(animationDrawable);
		this.owner.activity.battleLayout.addView(view);
		// startPos is the right photo, the target of attacks from the left.
		int[] target = this.fromLeft ? this.startPos : this.endPos;
		float[] newValue = this.owner.activity.computeRelativePosition(target[0], target[1], 100, 96, this.owner.activity.battleLayout.getWidth(), this.owner.activity.battleLayout.getHeight());
		// false lets the rise keep its own interpolator: it goes up 20% of the height and back down
		// while the bolt crosses.
		AnimationSet arc = new AnimationSet(false);
		arc.addAnimation(new TranslateAnimation(2, this.fromLeft ? 0.15f : 0.75f, 2, newValue[0], 2, newValue[1], 2, newValue[1]));
		TranslateAnimation rise = new TranslateAnimation(0, 0, 0, 0, 2, 0, 2, -0.2f);
		rise.setInterpolator(new CycleInterpolator(0.5f));
		arc.addAnimation(rise);
		arc.setDuration(animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
		int dType = this.fromLeft ? this.item.typeFromLeft : this.item.typeFromRight;
		// SlideEndListener reads only the owner of its runnable.
		arc.setAnimationListener(new SlideEndListener(new SlideRunnable(this.owner, view, this.fromLeft, this.startPos, this.endPos, this.item, this.position, null, null),
				view, dType, this.fromLeft, this.startPos, this.endPos, this.item, this.position, null, null));
		animationDrawable.start();
		view.startAnimation(arc);
	}
}
