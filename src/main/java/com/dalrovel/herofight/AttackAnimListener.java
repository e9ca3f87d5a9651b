/*
 * Plays the impact stage of an attack after the missile flight started by AttackAnimRunner ends.
 * The missile view goes back to the owning MotionHandler, and the action type then picks a
 * follow-up. Types 5 and 7 play a hit animation on the target hero's own view. Type 1 adds a
 * separate hit-effect view over the target's photo. Both follow-ups run a timer whose listener
 * (BattleLogEndListener or HitAnimEndListener) applies damage and writes the log; any other type
 * stops here with nothing more queued.
 */
package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class AttackAnimListener implements Animation.AnimationListener {
	final AttackAnimRunner outer;
	
	private final ImageView view;
	/**
	 * Motion type the runner picked from typeFromLeft or typeFromRight; it selects the branch
	 * below.
	 */
	private final int actionType;
	private final boolean isLeft;
	private final com.dalrovel.heroes.motion.MotionResult hero;
	private final int index;

	AttackAnimListener(AttackAnimRunner runner, ImageView atkView, int mt, boolean fromLeft, com.dalrovel.heroes.motion.MotionResult hero, int idx) {
		this.outer = runner;
		this.view = atkView;
		this.actionType = mt;
		this.isLeft = fromLeft;
		this.hero = hero;
		this.index = idx;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The missile view is recycled first, so it is gone before any hit effect appears.
		this.outer.owner.recycleView(this.view);
		
		// motions 5 and 7 animate the hero view itself, motion 1 adds a separate effect view
		if (this.actionType == 5 || this.actionType == 7) {
			ImageView redDlg = null;
			
			// The target is the opposite side: a missile from the left hits the right hero view.
			if (this.isLeft) {
				redDlg = this.outer.owner.activity.rightHeroView;
			} else {
				redDlg = this.outer.owner.activity.leftHeroView;
			}
			
			// Clearing first drops any drawable still attached before the new hit animation is
			// set.
			redDlg.setBackgroundDrawable(null);
			AnimationDrawable redEffect = this.outer.owner.activity.animationFactory.createHeroHitAnimation();
			redDlg.setBackgroundDrawable(redEffect);
			
			com.dalrovel.heroes.motion.FrameDelayAnimation updater = new com.dalrovel.heroes.motion.FrameDelayAnimation();
			// The length is the frame count times the first frame's duration, e.g. 6 frames of 100
			// ms give 600 ms, so the timer ends as the frame animation finishes one pass.
			updater.setDuration(redEffect.getNumberOfFrames() * redEffect.getDuration(0));
			updater.setAnimationListener(new BattleLogEndListener(this, this.hero, this.isLeft, this.index, this.actionType));
			redEffect.start();
			redDlg.startAnimation(updater);
			com.dalrovel.heroes.util.EffectPlayer.play(265);
		} else if (this.actionType == 1) {
			ImageView effectView = new ImageView(this.outer.owner.activity);
			AnimationDrawable effect = this.outer.owner.activity.animationFactory.createHitAnimation();
			effectView.setBackgroundDrawable(effect);
			
			int[] location = null;
			// The position is the target photo's offset inside its panel plus the panel's own
			// offset, passed with fixed size arguments to computePosition.
			if (this.isLeft) {
				location = this.outer.owner.activity.computePosition(this.outer.owner.activity.rightPanel.getLeft()+this.outer.owner.activity.rightPhoto.getLeft(), 
						this.outer.owner.activity.rightPanel.getTop()+this.outer.owner.activity.rightPhoto.getTop(), 250, 340);
			} else {
				location = this.outer.owner.activity.computePosition(this.outer.owner.activity.leftPanel.getLeft()+this.outer.owner.activity.leftPhoto.getLeft(), 
						this.outer.owner.activity.leftPanel.getTop()+this.outer.owner.activity.leftPhoto.getTop(),250, 340);
			}
			
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT, 
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = location[0];
			params.topMargin = location[1];
			this.outer.owner.activity.battleLayout.addView(effectView, params);
			
			com.dalrovel.heroes.motion.FrameDelayAnimation anim = new com.dalrovel.heroes.motion.FrameDelayAnimation();
			anim.setDuration(effect.getNumberOfFrames() * effect.getDuration(0));
			// The listener receives effectView so it can recycle that view when the hit ends.
			anim.setAnimationListener(new HitAnimEndListener(this, effectView, this.hero, this.isLeft, this.index, this.actionType));
			effect.start();
			effectView.startAnimation(anim);
			com.dalrovel.heroes.util.EffectPlayer.play(265);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
