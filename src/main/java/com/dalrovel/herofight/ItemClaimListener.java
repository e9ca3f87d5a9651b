package com.dalrovel.herofight;

import android.app.Activity;
import android.view.View;

/**
 * Claims an item reward (cache type 2 or 4), which MotionHandler has already counted: the reward
 * panel closes and the replay ends with RESULT_OK. The other claim listeners end the same way.
 */
class ItemClaimListener extends com.dalrovel.base.ClickListener {
	final MotionHandler owner;

	ItemClaimListener(MotionHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The claim button sits in the reward panel.
		this.owner.activity.battleLayout.removeView((View) v.getParent());
		this.owner.activity.setResult(Activity.RESULT_OK);
		this.owner.activity.finish();
	}
}
