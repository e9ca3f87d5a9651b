/*
 * Launches a fly attack. It creates a new ImageView playing the fly frames, adds it to the battle
 * layout and slides it across the screen. The end of the slide goes to FlyInEndListener, along
 * with the motion type for the attacking side.
 */
package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

final class FlyInRunnable implements Runnable {
    final MotionHandler owner;
    private final boolean fromLeft;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final int position;

    FlyInRunnable(MotionHandler owner, boolean fromLeft, com.dalrovel.heroes.motion.MotionResult item, int position) {
        this.owner = owner;
        this.fromLeft = fromLeft;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void run() {
        ImageView flyImage = new ImageView(this.owner.activity);
        AnimationDrawable animationDrawable = this.owner.activity.animationFactory.createFlyAnimation();
        flyImage.setBackgroundDrawable(animationDrawable);
        this.owner.activity.battleLayout.addView(flyImage);
        // Type 2 is RELATIVE_TO_PARENT: from the left the sprite moves from 10% to 70% of the
        // layout width, from the right it makes the reverse move, and it stays at 30% of the
        // height either way.
        TranslateAnimation slideIn = this.fromLeft ? new TranslateAnimation(2, 0.1f, 2, 0.7f, 2, 0.3f, 2, 0.3f) : new TranslateAnimation(2, 0.7f, 2, 0.1f, 2, 0.3f, 2, 0.3f);
        slideIn.setDuration(1400);
        int dType = this.fromLeft ? this.item.typeFromLeft : this.item.typeFromRight;
        slideIn.setAnimationListener(new FlyInEndListener(this, flyImage, this.fromLeft, dType, this.item, this.position));
        animationDrawable.start();
        flyImage.startAnimation(slideIn);
    }
}
