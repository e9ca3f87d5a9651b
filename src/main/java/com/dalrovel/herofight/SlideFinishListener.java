/*
 * Ends a type 1 slide attack once the slide-impact frames finish. It recycles the hidden slide
 * sprite, the two extra views and the impact view, then shows the motion and any positive damage
 * on the side opposite the attacker. It then writes the newest log entry at the top and posts
 * handler message 0 after 2500 ms. SlideEndListener builds it and passes all four views, and
 * owner.owner.owner leads through SlideRunnable to the MotionHandler.
 */
package com.dalrovel.herofight;

import android.view.animation.Animation;
import android.widget.ImageView;
import com.dalrovel.heroes.util.EffectPlayer;

final class SlideFinishListener implements Animation.AnimationListener {
    final SlideEndListener owner;
    private final ImageView view;
    private final ImageView view1;
    private final ImageView view2;
    /**
     * view3 is the impact view that SlideEndListener created for this stage.
     */
    private final ImageView view3;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final boolean fromLeft;
    private final int position;
    private final int type;

    SlideFinishListener(SlideEndListener owner, ImageView view, ImageView view1, ImageView view2, ImageView view3, com.dalrovel.heroes.motion.MotionResult item, boolean fromLeft, int position, int type) {
        this.owner = owner;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.item = item;
        this.fromLeft = fromLeft;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.owner.owner.recycleView(this.view);
        this.owner.owner.owner.recycleView(this.view1);
        this.owner.owner.owner.recycleView(this.view2);
        this.owner.owner.owner.recycleView(this.view3);
        // showMotion gets the damage and the target side, which is !fromLeft.
        this.owner.owner.owner.showMotion(this.item.damage, !this.fromLeft);
        // Only damage above 0 gets a number shown.
        if (this.item.damage > 0) {
            BattleActivity battleActivity = this.owner.owner.owner.activity;
            int damage = this.item.damage;
            boolean targetLeft = this.fromLeft ? false : true;
            battleActivity.showDamage(damage, targetLeft);
        }
        // The actor id and both log texts use position - 2, while the new entry carries position +
        // 1.
        int hType = this.owner.owner.owner.activity.getActorId(this.position - 2);
        String enterString = this.owner.owner.owner.activity.getLogText(hType, this.position - 2);
        // secondLineIds needs an entry for hType, or unboxing throws.
        String entityInfo = this.owner.owner.owner.activity.getLogText(this.owner.owner.owner.activity.secondLineIds.get(hType), this.position - 2);
        // Inserting at index 0 makes the latest entry lead the list, and notifyDataSetChanged
        // refreshes the adapter.
        this.owner.owner.owner.activity.logEntries.add(0, new BattleLogEntry(this.owner.owner.owner.activity, this.position + 1, enterString, entityInfo));
        this.owner.owner.owner.activity.logAdapter.notifyDataSetChanged();
        if (this.type == 5 || this.type == 7) {
            EffectPlayer.play(266);
        }
        this.owner.owner.owner.activity.handler.sendEmptyMessageDelayed(0, 2500);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
