/*
 * Finishes an attack whose hit played on a hero view (types 5 and 7). When the hit timer ends, it
 * clears the animation and background of both hero views and shows the damage motion on the target
 * side, plus a damage number if there is any. It then adds a two-line entry at the top of the
 * battle log, refreshes the list, and posts handler message 0 after 2.5 seconds.
 */
package com.dalrovel.herofight;

import android.view.animation.Animation;

final class BattleLogEndListener implements
Animation.AnimationListener {
	final AttackAnimListener outer;

	private final com.dalrovel.heroes.motion.MotionResult hero;
	private final boolean isLeft;
	private final int index;
	private final int actionType;
	
	BattleLogEndListener(AttackAnimListener listener, com.dalrovel.heroes.motion.MotionResult hero, boolean isLeft, int index, int actionType) {
		this.outer = listener;
		this.hero = hero;
		this.isLeft = isLeft;
		this.index = index;
		this.actionType = actionType;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.outer.outer.owner.activity.rightHeroView.clearAnimation();;
		this.outer.outer.owner.activity.rightHeroView.setBackgroundDrawable(null);
		this.outer.outer.owner.activity.leftHeroView.clearAnimation();;
		this.outer.outer.owner.activity.leftHeroView.setBackgroundDrawable(null);
		
		// The target is the side opposite the attacker, hence !isLeft here and the inverted flag
		// in showDamage.
		this.outer.outer.owner.showMotion(hero.damage, !isLeft);
		int pointDamage = hero.damage;
		if (pointDamage > 0) {
			this.outer.outer.owner.activity.showDamage(pointDamage, isLeft?false:true);
		}
		// Log text is looked up with index-2 and the entry is stored with index+1; e.g. index 3
		// reads actor 1 and stores sideIndex 4, which the adapter draws on the left.
		int resIdx = this.outer.outer.owner.activity.getActorId(index-2);
		String info1 = this.outer.outer.owner.activity.getLogText(resIdx, index-2);
		String info2 = this.outer.outer.owner.activity.getLogText(this.outer.outer.owner.activity.secondLineIds.get(resIdx), index-2);
		// Inserting at 0 keeps the newest entry on top, the only row the adapter slides in.
		this.outer.outer.owner.activity.logEntries.add(0, new BattleLogEntry(this.outer.outer.owner.activity, index+1, info1, info2));
		this.outer.outer.owner.activity.logAdapter.notifyDataSetChanged();
		if (this.actionType == 5 || this.actionType == 7) {
			com.dalrovel.heroes.util.EffectPlayer.play(266);
		}
		
		this.outer.outer.owner.activity.handler.sendEmptyMessageDelayed(0, 2500);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
