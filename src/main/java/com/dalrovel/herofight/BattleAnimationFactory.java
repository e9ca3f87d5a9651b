/*
 * Builds the battle replay's frame animations: each public method gives a two-frame
 * AnimationDrawable with its own frame time, made by create from bitmaps decoded through the
 * Resources passed in.
 */
package com.dalrovel.herofight;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.dalrovel.herofight.openfeint.R;

/**
 * Makes the replay's frame animations. Every call decodes fresh bitmaps, because
 * MotionHandler.recycleView recycles the frames of the drawables it clears.
 */
final class BattleAnimationFactory {
	private final Resources res;

	BattleAnimationFactory(Resources res) {
		this.res = res;
	}

	/**
	 * Two 200 ms frames, so one loop lasts 400 ms.
	 */
	AnimationDrawable createHeroHitAnimation() {
		return create(200, R.drawable.battle_hero_hit1, R.drawable.battle_hero_hit2);
	}

	AnimationDrawable createSpinImpactAnimation() {
		return create(300, R.drawable.battle_spin_impact1, R.drawable.battle_spin_impact2);
	}

	AnimationDrawable createSlideAnimation() {
		return create(400, R.drawable.battle_slide1, R.drawable.battle_slide2);
	}

	AnimationDrawable createSlideImpactAnimation() {
		return create(300, R.drawable.battle_slide_impact1, R.drawable.battle_slide_impact2);
	}

	/**
	 * At 150 ms per frame, the fly, missile and pop animations flicker fastest.
	 */
	AnimationDrawable createFlyAnimation() {
		return create(150, R.drawable.battle_fly1, R.drawable.battle_fly2);
	}

	AnimationDrawable createFlyImpactAnimation() {
		return create(300, R.drawable.battle_fly_impact1, R.drawable.battle_fly_impact2);
	}

	AnimationDrawable createMissileAnimation() {
		return create(150, R.drawable.battle_missile1, R.drawable.battle_missile2);
	}

	AnimationDrawable createHitAnimation() {
		return create(300, R.drawable.battle_hit1, R.drawable.battle_hit2);
	}

	AnimationDrawable createPopAnimation() {
		return create(150, R.drawable.battle_pop1, R.drawable.battle_pop2);
	}

	/**
	 * ArcRunnable times the bolt's flight as the number of frames times the first frame's time: 2
	 * × 500 = 1000 ms.
	 */
	AnimationDrawable createArcAnimation() {
		return create(500, R.drawable.battle_arc1, R.drawable.battle_arc2);
	}

	AnimationDrawable createSwingAnimation() {
		return create(400, R.drawable.battle_swing1, R.drawable.battle_swing2);
	}

	/** A looping animation of the given frames, each shown for frameMs. */
	private AnimationDrawable create(int frameMs, int... frames) {
		// A new AnimationDrawable is not one-shot by default, so it repeats until stopped.
		AnimationDrawable anim = new AnimationDrawable();
		for (int frame : frames) {
			// Frames are added in argument order, and nothing is cached, so every call decodes
			// each bitmap again.
			anim.addFrame(new BitmapDrawable(this.res, BitmapFactory.decodeResource(this.res, frame)), frameMs);
		}
		return anim;
	}
}
