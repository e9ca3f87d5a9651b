/*
 * Launches a spin attack. A new ImageView shows one frame resource chosen by IndexPicker, then
 * grows from nothing, spins, flies toward the target hero photo and fades out, all within one
 * AnimationSet. Positions for both photos are computed from their panel and photo offsets. That
 * pair goes on to ScaleRotateEndListener together with the attacker's motion type.
 */
package com.dalrovel.herofight;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import com.dalrovel.heroes.util.IndexPicker;

final class ScaleRotateRunnable implements Runnable {
    final MotionHandler owner;
    private final int[] frames;
    private final boolean fromLeft;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final int position;

    ScaleRotateRunnable(MotionHandler owner, int[] frames, boolean fromLeft, com.dalrovel.heroes.motion.MotionResult item, int position) {
        this.owner = owner;
        this.frames = frames;
        this.fromLeft = fromLeft;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void run() {
        ImageView imageView = new ImageView(this.owner.activity);
        // The picked index must lie within frames. Index 0 also selects the first size pair below,
        // and any other index selects the second.
        int finalFrameId = IndexPicker.pick();
        int frameId = this.frames[finalFrameId];
        imageView.setBackgroundResource(frameId);
        this.owner.activity.battleLayout.addView(imageView);
        // Each photo's origin is its panel's offset plus the photo's offset inside that panel;
        // photo1Pos comes from the right side and photo2Pos from the left.
        int[] photo1Pos = this.owner.activity.computePosition(this.owner.activity.rightPanel.getLeft() + this.owner.activity.rightPhoto.getLeft(), this.owner.activity.rightPanel.getTop() + this.owner.activity.rightPhoto.getTop(), 220, 310);
        int[] photo2Pos = this.owner.activity.computePosition(this.owner.activity.leftPanel.getLeft() + this.owner.activity.leftPhoto.getLeft(), this.owner.activity.leftPanel.getTop() + this.owner.activity.leftPhoto.getTop(), 220, 310);
        AnimationSet animationSet = new AnimationSet(true);
        // Type 1 is RELATIVE_TO_SELF, so the sprite scales from 0 to full size about its own
        // centre over the first 800 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setStartOffset(0);
        // 3600 degrees is ten full turns about the centre, spread over 2400 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 3600.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(2400);
        rotateAnimation.setStartOffset(0);
        float[] newValue = null;
        TranslateAnimation translateAnimation;
        if (this.fromLeft) {
            if (finalFrameId == 0) {
                newValue = this.owner.activity.computeRelativePosition(photo1Pos[0], photo1Pos[1], 58, 101, this.owner.activity.battleLayout.getWidth(), this.owner.activity.battleLayout.getHeight());
            } else {
                newValue = this.owner.activity.computeRelativePosition(photo1Pos[0], photo1Pos[1], 37, 77, this.owner.activity.battleLayout.getWidth(), this.owner.activity.battleLayout.getHeight());
            }
            // Type 2 is RELATIVE_TO_PARENT. For a left attacker X starts at 10% of the layout
            // width and ends at the computed target fraction, while Y is held at the target's
            // fraction.
            translateAnimation = new TranslateAnimation(2, 0.1f, 2, newValue[0], 2, newValue[1], 2, newValue[1]);
        } else {
            if (finalFrameId == 0) {
                newValue = this.owner.activity.computeRelativePosition(photo2Pos[0], photo2Pos[1], 58, 101, this.owner.activity.battleLayout.getWidth(), this.owner.activity.battleLayout.getHeight());
            } else {
                newValue = this.owner.activity.computeRelativePosition(photo2Pos[0], photo2Pos[1], 37, 77, this.owner.activity.battleLayout.getWidth(), this.owner.activity.battleLayout.getHeight());
            }
            // A right attacker starts at 75% of the width instead.
            translateAnimation = new TranslateAnimation(2, 0.75f, 2, newValue[0], 2, newValue[1], 2, newValue[1]);
        }
        translateAnimation.setDuration(800);
        // The steps run one after another: scale from 0 to 800 ms, translate from 800 to 1600 ms
        // and fade from 1600 to 2400 ms, with the spin covering all 2400 ms.
        translateAnimation.setStartOffset(800);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(800);
        alphaAnimation.setStartOffset(1600);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        int dType = this.fromLeft ? this.item.typeFromLeft : this.item.typeFromRight;
        // The end listener is attached to the translate step rather than to the whole set.
        translateAnimation.setAnimationListener(new ScaleRotateEndListener(this, imageView, dType, this.fromLeft, photo1Pos, photo2Pos, this.item, this.position));
        imageView.startAnimation(animationSet);
    }
}
