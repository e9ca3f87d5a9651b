/*
 * Runs through the activity handler to show a toast containing the awarded count, then sets the
 * gem label from the already-updated playerData.gems total.
 */
package com.dalrovel.herofight;

import com.dalrovel.heroes.util.ToastUtil;

final class GemRewardToast implements Runnable {
	final GemRewardCallback outer;
	
	private final int count;

	GemRewardToast(GemRewardCallback callback, int count) {
		super();
		this.outer = callback;
		this.count = count;
	}

	@Override
	public final void run() {
		ToastUtil.show("你免费得到" + count + "宝石", this.outer.outer.outer.activity);
		this.outer.outer.outer.activity.goldCountText.setText(String.valueOf(GlobalState.playerData.gems));
	}
}
