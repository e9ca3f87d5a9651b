/*
 * Handles the end of the translate step of a spin attack and starts its impact stage. For types 5
 * and 7 it plays the hero-hit frames on the target hero view and chains to SequenceEndListener.
 * For type 1 it places a new spin-impact view at the target photo's position and chains to
 * FrameEndListener. The flying sprite is recycled first in every case, and effect 264 plays
 * whatever the type.
 */
package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.dalrovel.heroes.util.EffectPlayer;

final class ScaleRotateEndListener implements Animation.AnimationListener {
    final ScaleRotateRunnable owner;
    private final ImageView view;
    private final int type;
    private final boolean fromLeft;
    /**
     * startPos holds the position computed from the right photo and endPos the one from the left
     * photo, as ScaleRotateRunnable passes them.
     */
    private final int[] startPos;
    private final int[] endPos;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final int position;

    ScaleRotateEndListener(ScaleRotateRunnable owner, ImageView view, int type, boolean fromLeft, int[] startPos, int[] endPos, com.dalrovel.heroes.motion.MotionResult item, int position) {
        this.owner = owner;
        this.view = view;
        this.type = type;
        this.fromLeft = fromLeft;
        this.startPos = startPos;
        this.endPos = endPos;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.owner.recycleView(this.view);
        if (this.type == 5 || this.type == 7) {
            ImageView imageView = null;
            // A left attacker hits the right hero view, and a right attacker hits the left one.
            if (this.fromLeft) {
                imageView = this.owner.owner.activity.rightHeroView;
            } else {
                imageView = this.owner.owner.activity.leftHeroView;
            }
            imageView.setBackgroundDrawable(null);
            AnimationDrawable animationDrawable = this.owner.owner.activity.animationFactory.createHeroHitAnimation();
            imageView.setBackgroundDrawable(animationDrawable);
            com.dalrovel.heroes.motion.FrameDelayAnimation alpha = new com.dalrovel.heroes.motion.FrameDelayAnimation();
            // The timing animation lasts the frame count times the first frame's duration. For
            // example, 6 frames of 80 ms give 480 ms, so the listener fires as the frames finish
            // when every frame shares that duration.
            alpha.setDuration(animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
            alpha.setAnimationListener(new SequenceEndListener(this, this.item, this.fromLeft, this.position, this.type));
            animationDrawable.start();
            imageView.startAnimation(alpha);
        } else if (this.type == 1) {
            ImageView imageView = new ImageView(this.owner.owner.activity);
            AnimationDrawable animationDrawable = this.owner.owner.activity.animationFactory.createSpinImpactAnimation();
            imageView.setBackgroundDrawable(animationDrawable);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The impact is placed at the target's photo, using startPos (right photo) for a left
            // attacker and endPos (left photo) otherwise, as top-left margins in the
            // RelativeLayout.
            if (this.fromLeft) {
                params.leftMargin = this.startPos[0];
                params.topMargin = this.startPos[1];
            } else {
                params.leftMargin = this.endPos[0];
                params.topMargin = this.endPos[1];
            }
            this.owner.owner.activity.battleLayout.addView(imageView, params);
            com.dalrovel.heroes.motion.FrameDelayAnimation alpha = new com.dalrovel.heroes.motion.FrameDelayAnimation();
            alpha.setDuration(animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
            alpha.setAnimationListener(new FrameEndListener(this, imageView, this.item, this.fromLeft, this.position, this.type));
            animationDrawable.start();
            imageView.startAnimation(alpha);
        }
        EffectPlayer.play(264);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
