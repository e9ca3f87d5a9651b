package com.dalrovel.herofight;

import android.view.View;

/**
 * Claims a servant reward (cache type 3): the player has one servant more.
 */
final class ShardClaimListener extends ItemClaimListener {

	ShardClaimListener(MotionHandler owner) {
		super(owner);
	}

	@Override
	public final void onClick(View v) {
		GlobalState.playerData.servantCount++;
		super.onClick(v);
	}
}
