/*
 * Starts one attack by adding a new view that shows the missile frame animation to the battle
 * layout. The view slides across its parent, from 10% to 70% of the width when attacking from the
 * left or 70% to 10% from the right, at a fixed 30% of the height. When the slide ends,
 * AttackAnimListener takes over with the motion type for that side.
 */
package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

final class AttackAnimRunner implements Runnable{
	final MotionHandler owner;
	
	private final com.dalrovel.heroes.motion.MotionResult hero;
	private final int index;
	private final boolean fromLeft;

	AttackAnimRunner(MotionHandler handler, boolean fromLeft, com.dalrovel.heroes.motion.MotionResult hero, int idx) {
		this.owner = handler;
		this.fromLeft = fromLeft;
		this.hero = hero;
		this.index = idx;
	}

	@Override
	public final void run() {
		TranslateAnimation mover = null;
		ImageView atkView = new ImageView(this.owner.activity);
		AnimationDrawable frameAnim = this.owner.activity.animationFactory.createMissileAnimation();
		atkView.setBackgroundDrawable(frameAnim);
		this.owner.activity.battleLayout.addView(atkView);
		
		if (fromLeft) {
			mover = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 0.1f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.7f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.3f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.3f);
		} else {
			mover = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_PARENT, 0.7f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.1f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.3f,
					TranslateAnimation.RELATIVE_TO_PARENT, 0.3f);
		}
		
		// The flight lasts 1.1 seconds in both directions.
		mover.setDuration(1100);
		// The attacking side decides which of the result's two motion types drives the impact
		// stage.
		final int mt = fromLeft ? hero.typeFromLeft : hero.typeFromRight;
		mover.setAnimationListener(new AttackAnimListener(this, atkView, mt, fromLeft, hero, index));
		frameAnim.start();
		atkView.startAnimation(mover);
	}
}
