package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Sword motion from the left: a blade grows over the right photo, then AttackAnimListener plays
 * the hit and logs the turn.
 */
final class PopInRunnable implements Runnable {
	final MotionHandler owner;

	private final com.dalrovel.heroes.motion.MotionResult hero;
	private final int index;

	PopInRunnable(MotionHandler handler, com.dalrovel.heroes.motion.MotionResult hero, int idx) {
		this.owner = handler;
		this.hero = hero;
		this.index = idx;
	}

	@Override
	public final void run() {
		pop(this.owner, true, this.hero, this.index, new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f));
	}

	/** Plays the blade with the given scaling over the photo of the side that is hit. */
	static void pop(MotionHandler owner, boolean fromLeft, com.dalrovel.heroes.motion.MotionResult hero, int index, ScaleAnimation pop) {
		ImageView popView = new ImageView(owner.activity);
		AnimationDrawable frameAnim = owner.activity.animationFactory.createPopAnimation();
		popView.setBackgroundDrawable(frameAnim);
		View panel = fromLeft ? owner.activity.rightPanel : owner.activity.leftPanel;
		View photo = fromLeft ? owner.activity.rightPhoto : owner.activity.leftPhoto;
		int[] location = owner.activity.computePosition(panel.getLeft() + photo.getLeft(), panel.getTop() + photo.getTop(), 220, 310);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = location[0];
		params.topMargin = location[1];
		owner.activity.battleLayout.addView(popView, params);

		pop.setDuration(1100);
		// AttackAnimListener reads only the owner of its runner.
		pop.setAnimationListener(new AttackAnimListener(new AttackAnimRunner(owner, fromLeft, hero, index), popView,
				fromLeft ? hero.typeFromLeft : hero.typeFromRight, fromLeft, hero, index));
		frameAnim.start();
		popView.startAnimation(pop);
	}
}
