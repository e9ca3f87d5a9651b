package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

final class ClearAnimationsClickListener extends com.dalrovel.base.SafeClickListener {
	final AnimationActivity activity;
	
	ClearAnimationsClickListener(AnimationActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClicked(View v) {
		this.activity.stopAllMotion();
		
		for(int i = 0; i < this.activity.epProgressBar.getChildCount(); i++) {
			View animView = this.activity.epProgressBar.getChildAt(i);
			if(animView != null) {
				Animation anim = animView.getAnimation();
				if(anim != null) {
					if (anim.hasStarted() && !anim.hasEnded()) {
						animView.clearAnimation();
						animView.setVisibility(View.GONE);
						this.activity.epProgressBar.removeView(animView);
					}
				}
				
				if(animView.getBackground() != null) {
					Drawable animBg = animView.getBackground();
					if(animBg instanceof AnimationDrawable) {
						AnimationDrawable realAnim = (AnimationDrawable)animBg;
						realAnim.stop();
						
						animView.setVisibility(View.GONE);
						animView.setBackgroundDrawable(null);
						this.activity.epProgressBar.removeView(animView);
					}
				}
			}
		}
		
		this.activity.servantCountText.sendMessageAtFrontOfQueue(Message.obtain(this.activity.servantCountText, 1));
	}
}
