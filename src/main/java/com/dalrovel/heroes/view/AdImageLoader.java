/*
 * Loads the bitmap named by the offer's f value through ImageUtil and sets it on the ad dialog's
 * game image.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.heroes.util.ImageUtil;

final class AdImageLoader implements Runnable {

	final TapjoyAdView view;
	
	AdImageLoader(TapjoyAdView adView) {
		this.view = adView;
	}

	@Override
	public final void run() {
		view.gameImage.setImageBitmap(ImageUtil.load(view.offer.f));
	}
}
