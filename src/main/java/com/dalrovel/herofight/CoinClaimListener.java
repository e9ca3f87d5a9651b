package com.dalrovel.herofight;

import android.view.View;

/**
 * Claims a coin reward (cache type 1): the cache's amount goes to the player's coins.
 */
final class CoinClaimListener extends ItemClaimListener {

	CoinClaimListener(MotionHandler owner) {
		super(owner);
	}

	@Override
	public final void onClick(View v) {
		GlobalState.playerData.coins += GlobalState.battleReward.amount;
		super.onClick(v);
	}
}
