/*
 * Starts the weapon row's guide animation and makes its guide image visible; WeaponItemView posts
 * it with a delay.
 */
package com.dalrovel.heroes.view;

import android.view.View;

final class GuideAnimationStarter implements Runnable {

	final WeaponItemView view;

	GuideAnimationStarter(WeaponItemView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.guideAnimation.start();
		view.guideImage.setVisibility(View.VISIBLE);
	}
}
