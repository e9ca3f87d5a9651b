/*
 * Runs when the flying sprite finishes crossing the battle layout. It recycles that sprite, plays
 * a hit or impact frame animation on the opposing hero view, and chains to ItemInsertListener for
 * the result step. It reaches MotionHandler through its FlyInRunnable owner and reads the hero
 * views and animation factory from that handler's activity. The type value picks the drawable: 5
 * or 7 give the hero-hit frames, and 1 gives the fly-impact frames.
 */
package com.dalrovel.herofight;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;
import com.dalrovel.heroes.util.EffectPlayer;

final class FlyInEndListener implements Animation.AnimationListener {
    final FlyInRunnable owner;
    private final ImageView view;
    private final boolean fromLeft;
    private final int type;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final int position;

    FlyInEndListener(FlyInRunnable owner, ImageView view, boolean fromLeft, int type, com.dalrovel.heroes.motion.MotionResult item, int position) {
        this.owner = owner;
        this.view = view;
        this.fromLeft = fromLeft;
        this.type = type;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.owner.recycleView(this.view);
        // An attack from the left lands on the right hero view, and an attack from the right lands
        // on the left one.
        ImageView showView = this.fromLeft ? this.owner.owner.activity.rightHeroView : this.owner.owner.activity.leftHeroView;
        // Clearing first drops any drawable left on that view from an earlier motion.
        showView.setBackgroundDrawable(null);
        AnimationDrawable animationDrawable = null;
        if (this.type == 5 || this.type == 7) {
            animationDrawable = this.owner.owner.activity.animationFactory.createHeroHitAnimation();
        } else if (this.type == 1) {
            animationDrawable = this.owner.owner.activity.animationFactory.createFlyImpactAnimation();
        }
        showView.setBackgroundDrawable(animationDrawable);
        com.dalrovel.heroes.motion.FrameDelayAnimation alpha = new com.dalrovel.heroes.motion.FrameDelayAnimation();
        // lasts as long as all frames of the drawable
        alpha.setDuration(animationDrawable.getNumberOfFrames() * animationDrawable.getDuration(0));
        alpha.setAnimationListener(new ItemInsertListener(this, this.item, this.fromLeft, this.position, this.type));
        // The frames are started just before the timing animation so that both begin together.
        animationDrawable.start();
        showView.startAnimation(alpha);
        EffectPlayer.play(260);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
