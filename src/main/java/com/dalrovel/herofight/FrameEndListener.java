/*
 * Finishes a type 1 spin attack once its impact frames end. It removes the impact view, shows the
 * motion and damage on the target side, prepends a battle log entry and schedules the next handler
 * message. It is reached from ScaleRotateEndListener and walks owner.owner.owner up to the
 * MotionHandler and its activity.
 */
package com.dalrovel.herofight;

import android.view.animation.Animation;
import android.widget.ImageView;
import com.dalrovel.heroes.util.EffectPlayer;

final class FrameEndListener implements Animation.AnimationListener {
    final ScaleRotateEndListener owner;
    private final ImageView view;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final boolean fromLeft;
    private final int position;
    private final int type;

    FrameEndListener(ScaleRotateEndListener owner, ImageView view, com.dalrovel.heroes.motion.MotionResult item, boolean fromLeft, int position, int type) {
        this.owner = owner;
        this.view = view;
        this.item = item;
        this.fromLeft = fromLeft;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.owner.owner.recycleView(this.view);
        this.owner.owner.owner.showMotion(this.item.damage, !this.fromLeft);
        if (this.item.damage > 0) {
            BattleActivity battleActivity = this.owner.owner.owner.activity;
            int damage = this.item.damage;
            // The target is the side opposite the attacker: fromLeft false gives targetLeft true.
            boolean targetLeft = this.fromLeft ? false : true;
            battleActivity.showDamage(damage, targetLeft);
        }
        // The same position - 2 index picks both the actor id and the two log texts, while the
        // entry itself is numbered position + 1.
        int hType = this.owner.owner.owner.activity.getActorId(this.position - 2);
        String enterString = this.owner.owner.owner.activity.getLogText(hType, this.position - 2);
        // hType needs an secondLineIds entry, or the unboxing throws.
        String entityInfo = this.owner.owner.owner.activity.getLogText(this.owner.owner.owner.activity.secondLineIds.get(hType), this.position - 2);
        // Inserting at index 0 keeps the newest entry first, and notifyDataSetChanged then redraws
        // the list.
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
