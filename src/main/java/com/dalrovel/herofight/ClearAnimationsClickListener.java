/*
 * On click, stops all motion in the battle activity and removes every battle-layout child that is
 * mid-animation or has a frame-animation background. It then puts message 1 at the front of the
 * activity handler's queue, so that message runs before any already waiting.
 */
package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

final class ClearAnimationsClickListener extends com.dalrovel.base.ClickListener {
	final BattleActivity activity;
	
	ClearAnimationsClickListener(BattleActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.stopAllMotion();
		
		// Children are walked from last to first so that removing one does not shift the indices
		// still to be visited.
		for(int i = this.activity.battleLayout.getChildCount() - 1; i >= 0; i--) {
			View animView = this.activity.battleLayout.getChildAt(i);
			if(animView != null) {
				Animation anim = animView.getAnimation();
				if(anim != null) {
					// A view whose animation has not started or has already ended stays, unless
					// its background is a frame animation.
					if (anim.hasStarted() && !anim.hasEnded()) {
						animView.clearAnimation();
						animView.setVisibility(View.GONE);
						this.activity.battleLayout.removeView(animView);
					}
				}
				
				if(animView.getBackground() != null) {
					Drawable animBg = animView.getBackground();
					if(animBg instanceof AnimationDrawable) {
						AnimationDrawable realAnim = (AnimationDrawable)animBg;
						realAnim.stop();
						
						animView.setVisibility(View.GONE);
						animView.setBackgroundDrawable(null);
						this.activity.battleLayout.removeView(animView);
					}
				}
			}
		}
		
		this.activity.handler.sendMessageAtFrontOfQueue(Message.obtain(this.activity.handler, 1));
	}
}
