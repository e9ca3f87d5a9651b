/*
 * Ends a fly attack after the hit or impact frames on the target hero finish. It resets both hero
 * views and applies showMotion and the damage display to the side opposite the attacker. It then
 * adds a log line at the top of the battle log and posts handler message 0 after 2500 ms.
 * FlyInEndListener creates it, and owner.owner.owner leads from there through FlyInRunnable to the
 * MotionHandler.
 */
package com.dalrovel.herofight;

import android.view.animation.Animation;
import com.dalrovel.heroes.util.EffectPlayer;

final class ItemInsertListener implements Animation.AnimationListener {
    final FlyInEndListener owner;
    private final com.dalrovel.heroes.motion.MotionResult item;
    private final boolean fromLeft;
    private final int position;
    private final int type;

    ItemInsertListener(FlyInEndListener owner, com.dalrovel.heroes.motion.MotionResult item, boolean fromLeft, int position, int type) {
        this.owner = owner;
        this.item = item;
        this.fromLeft = fromLeft;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Both hero views are cleared, not just the target, so no frame drawable or timing
        // animation stays on either side.
        this.owner.owner.owner.activity.leftHeroView.clearAnimation();
        this.owner.owner.owner.activity.leftHeroView.setBackgroundDrawable(null);
        this.owner.owner.owner.activity.rightHeroView.clearAnimation();
        this.owner.owner.owner.activity.rightHeroView.setBackgroundDrawable(null);
        this.owner.owner.owner.showMotion(this.item.damage, !this.fromLeft);
        // Damage of zero or less skips the number display, but showMotion above is still called.
        if (this.item.damage > 0) {
            BattleActivity battleActivity = this.owner.owner.owner.activity;
            int damage = this.item.damage;
            boolean targetLeft = this.fromLeft ? false : true;
            battleActivity.showDamage(damage, targetLeft);
        }
        int hType = this.owner.owner.owner.activity.getActorId(this.position - 2);
        String enterString = this.owner.owner.owner.activity.getLogText(hType, this.position - 2);
        // secondLineIds must hold an entry for hType, or unboxing the missing value throws
        // NullPointerException.
        String entityInfo = this.owner.owner.owner.activity.getLogText(this.owner.owner.owner.activity.secondLineIds.get(hType), this.position - 2);
        this.owner.owner.owner.activity.logEntries.add(0, new BattleLogEntry(this.owner.owner.owner.activity, this.position + 1, enterString, entityInfo));
        this.owner.owner.owner.activity.logAdapter.notifyDataSetChanged();
        // Types 5 and 7 add this second sound after the one played when the hit began.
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
