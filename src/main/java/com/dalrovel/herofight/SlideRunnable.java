/*
 * Starts a slide attack. It puts the slide frames on the given view, adds that view to the battle
 * layout and moves it toward the target hero photo. The attacker's side decides both the path and
 * the motion type. The end of the move goes to SlideEndListener with every view and position
 * needed for the later stages.
 */
package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

final class SlideRunnable implements Runnable {
    final MotionHandler owner;
    private final ImageView view;
    private final boolean fromLeft;
    private final int[] startPos;
    private final int[] endPos;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final int position;
    private final ImageView view1;
    private final ImageView view2;

    SlideRunnable(MotionHandler owner, ImageView view, boolean fromLeft, int[] startPos, int[] endPos, com.dalrovel.heroes.motion.MotionResult item, int position, ImageView view1, ImageView view2) {
        this.owner = owner;
        this.view = view;
        this.fromLeft = fromLeft;
        this.startPos = startPos;
        this.endPos = endPos;
        this.item = item;
        this.position = position;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    public final void run() {
        AnimationDrawable animationDrawable = this.owner.activity.animationFactory.createSlideAnimation();
        this.view.setBackgroundDrawable(animationDrawable);
        this.owner.activity.battleLayout.addView(this.view);
        float[] newValue = null;
        Animation translateAnimation;
        if (this.fromLeft) {
            // A left attacker aims at startPos. The result is used as RELATIVE_TO_PARENT
            // fractions: X runs from 15% of the width to newValue[0], and Y is held at
            // newValue[1].
            newValue = this.owner.activity.computeRelativePosition(this.startPos[0], this.startPos[1], 100, 96, this.owner.activity.battleLayout.getWidth(), this.owner.activity.battleLayout.getHeight());
            translateAnimation = new TranslateAnimation(2, 0.15f, 2, newValue[0], 2, newValue[1], 2, newValue[1]);
        } else {
            // A right attacker aims at endPos and moves by SlideAnimation, using the same target
            // values.
            newValue = this.owner.activity.computeRelativePosition(this.endPos[0], this.endPos[1], 100, 96, this.owner.activity.battleLayout.getWidth(), this.owner.activity.battleLayout.getHeight());
            translateAnimation = new com.dalrovel.heroes.motion.SlideAnimation(newValue[0], newValue[1], newValue[1]);
        }
        // The movement lasts the frame count times the first frame's duration; for example, 12
        // frames of 50 ms give 600 ms. The slide and the frames therefore end together when every
        // frame shares that length.
        translateAnimation.setDuration(animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
        int dType = this.fromLeft ? this.item.typeFromLeft : this.item.typeFromRight;
        translateAnimation.setAnimationListener(new SlideEndListener(this, this.view, dType, this.fromLeft, this.startPos, this.endPos, this.item, this.position, this.view1, this.view2));
        animationDrawable.start();
        this.view.startAnimation(translateAnimation);
    }
}
