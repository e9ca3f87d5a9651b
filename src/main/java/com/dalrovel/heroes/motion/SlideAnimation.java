package com.dalrovel.heroes.motion;

import android.view.animation.TranslateAnimation;

/**
 * A slide from the right side (75% of the parent's width) to the given place, all relative to
 * the parent.
 */
public final class SlideAnimation extends TranslateAnimation {

	public SlideAnimation(float toX, float fromY, float toY) {
		super(RELATIVE_TO_PARENT, 0.75f, RELATIVE_TO_PARENT, toX, RELATIVE_TO_PARENT, fromY,
				RELATIVE_TO_PARENT, toY);
	}
}
