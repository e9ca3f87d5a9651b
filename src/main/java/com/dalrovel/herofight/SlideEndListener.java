/*
 * Runs when the slide sprite reaches the target and starts the impact stage of a slide attack. For
 * types 5 and 7 it plays hero-hit frames on the target hero view and chains to
 * SequenceFinishListener. For type 1 it adds a slide-impact view at the target photo's position
 * and chains to SlideFinishListener. view, view1 and view2 stay package-visible so that
 * SequenceFinishListener can recycle them, and effect 257 plays for every type.
 */
package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.dalrovel.heroes.util.EffectPlayer;

final class SlideEndListener implements Animation.AnimationListener {
    final SlideRunnable owner;
    /**
     * The slide sprite, which stays in the layout but hidden until a final listener recycles it.
     */
    final ImageView view;
    private final int type;
    private final boolean fromLeft;
    private final int[] startPos;
    private final int[] endPos;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final int position;
    /**
     * view1 and view2 come from SlideRunnable and are only passed along here for later recycling.
     */
    final ImageView view1;
    final ImageView view2;

    SlideEndListener(SlideRunnable owner, ImageView view, int type, boolean fromLeft, int[] startPos, int[] endPos, com.dalrovel.heroes.motion.MotionResult item, int position, ImageView view1, ImageView view2) {
        this.owner = owner;
        this.view = view;
        this.type = type;
        this.fromLeft = fromLeft;
        this.startPos = startPos;
        this.endPos = endPos;
        this.item = item;
        this.position = position;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The view is hidden, not removed. SlideFinishListener (type 1) or
        // SequenceFinishListener (types 5 and 7) recycles it later.
        this.view.setVisibility(View.GONE);
        if (this.type == 5 || this.type == 7) {
            ImageView imageView = null;
            if (this.fromLeft) {
                // The target is the opposite hero: the right view for a left attacker and the left
                // view otherwise.
                imageView = this.owner.owner.activity.rightHeroView;
            } else {
                imageView = this.owner.owner.activity.leftHeroView;
            }
            imageView.setBackgroundDrawable(null);
            AnimationDrawable animationDrawable = this.owner.owner.activity.animationFactory.createHeroHitAnimation();
            imageView.setBackgroundDrawable(animationDrawable);
            com.dalrovel.heroes.motion.FrameDelayAnimation alpha = new com.dalrovel.heroes.motion.FrameDelayAnimation();
            // The duration is the frame count times the first frame's duration; for example, 10
            // frames of 50 ms give 500 ms.
            alpha.setDuration(animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
            alpha.setAnimationListener(new SequenceFinishListener(this, this.item, this.fromLeft, this.position, this.type));
            animationDrawable.start();
            imageView.startAnimation(alpha);
        } else if (this.type == 1) {
            ImageView imageView = new ImageView(this.owner.owner.activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The margins place the impact at the target position, using startPos for a left
            // attacker and endPos for a right one.
            if (this.fromLeft) {
                params.leftMargin = this.startPos[0];
                params.topMargin = this.startPos[1];
            } else {
                params.leftMargin = this.endPos[0];
                params.topMargin = this.endPos[1];
            }
            AnimationDrawable animationDrawable = this.owner.owner.activity.animationFactory.createSlideImpactAnimation();
            imageView.setBackgroundDrawable(animationDrawable);
            // addView with params sets the position, and the drawable is already attached before
            // the view joins the layout.
            this.owner.owner.activity.battleLayout.addView(imageView, params);
            com.dalrovel.heroes.motion.FrameDelayAnimation alpha = new com.dalrovel.heroes.motion.FrameDelayAnimation();
            alpha.setDuration(animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
            // All four views, including this new impact view, go to SlideFinishListener for
            // recycling.
            alpha.setAnimationListener(new SlideFinishListener(this, this.view, this.view1, this.view2, imageView, this.item, this.fromLeft, this.position, this.type));
            animationDrawable.start();
            imageView.startAnimation(alpha);
        }
        EffectPlayer.play(257);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
