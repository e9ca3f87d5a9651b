/*
 * Ends a type 5 or 7 slide attack once the hero-hit frames on the target finish. It recycles the
 * slide sprite and the two extra views held by its SlideEndListener owner, then clears both hero
 * views. Like the other final listeners, it shows motion and damage on the target side, prepends a
 * log entry and schedules handler message 0, here after 2600 ms.
 */
package com.dalrovel.herofight;

import android.view.animation.Animation;
import com.dalrovel.heroes.util.EffectPlayer;

final class SequenceFinishListener implements Animation.AnimationListener {
    final SlideEndListener owner;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final boolean fromLeft;
    private final int position;
    private final int type;

    SequenceFinishListener(SlideEndListener owner, com.dalrovel.heroes.motion.MotionResult item, boolean fromLeft, int position, int type) {
        this.owner = owner;
        this.item = item;
        this.fromLeft = fromLeft;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The hidden slide image and the two extra views are recycled, as SlideFinishListener does.
        this.owner.owner.owner.recycleView(this.owner.view);
        this.owner.owner.owner.recycleView(this.owner.view1);
        this.owner.owner.owner.recycleView(this.owner.view2);
        // Both hero views lose their animation and drawable, the attacker's side included.
        this.owner.owner.owner.activity.rightHeroView.clearAnimation();
        this.owner.owner.owner.activity.rightHeroView.setBackgroundDrawable(null);
        this.owner.owner.owner.activity.leftHeroView.clearAnimation();
        this.owner.owner.owner.activity.leftHeroView.setBackgroundDrawable(null);
        this.owner.owner.owner.showMotion(this.item.damage, !this.fromLeft);
        // targetLeft is the opposite of fromLeft, and damage at or below 0 shows no number.
        if (this.item.damage > 0) {
            BattleActivity battleActivity = this.owner.owner.owner.activity;
            int damage = this.item.damage;
            boolean targetLeft = this.fromLeft ? false : true;
            battleActivity.showDamage(damage, targetLeft);
        }
        // The actor id and both log texts use position - 2, and the entry shows position + 1.
        int hType = this.owner.owner.owner.activity.getActorId(this.position - 2);
        String enterString = this.owner.owner.owner.activity.getLogText(hType, this.position - 2);
        // hType must be a key of secondLineIds, or unboxing throws.
        String entityInfo = this.owner.owner.owner.activity.getLogText(this.owner.owner.owner.activity.secondLineIds.get(hType), this.position - 2);
        // Index 0 puts the newest entry at the top before the adapter is told to refresh.
        this.owner.owner.owner.activity.logEntries.add(0, new BattleLogEntry(this.owner.owner.owner.activity, this.position + 1, enterString, entityInfo));
        this.owner.owner.owner.activity.logAdapter.notifyDataSetChanged();
        if (this.type == 5 || this.type == 7) {
            EffectPlayer.play(266);
        }
        this.owner.owner.owner.activity.handler.sendEmptyMessageDelayed(0, 2600);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
