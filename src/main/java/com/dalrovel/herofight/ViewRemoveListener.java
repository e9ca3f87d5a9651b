/*
 * Recycles the given view through its MotionHandler when the animation it listens to ends. The
 * start and repeat callbacks do nothing, and the listener holds no other state besides its owner
 * and view.
 */
package com.dalrovel.herofight;

import android.view.animation.Animation;
import android.widget.ImageView;

final class ViewRemoveListener implements Animation.AnimationListener {
    final MotionHandler owner;
    private final ImageView view;

    ViewRemoveListener(MotionHandler owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.recycleView(this.view);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
