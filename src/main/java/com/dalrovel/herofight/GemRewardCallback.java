/*
 * On HTTP 200, adds count to the local gem total and posts a toast plus a label update to the
 * activity handler. Any other status passes count to a on com.waps.a.a(activity) with a listener
 * that ignores its result.
 */
package com.dalrovel.herofight;

final class GemRewardCallback extends com.dalrovel.base.HttpCallback {
	final GemCountRefreshListener outer;
	
	private final int count;

	GemRewardCallback(GemCountRefreshListener listener, int count) {
		super();
		this.outer = listener;
		this.count = count;
	}

	@Override
	public final void onResponse() {
		if (statusCode == 200) {
			GlobalState.playerData.gems += count;
			this.outer.outer.activity.handler.post(new GemRewardToast(this, this.count));
		} else {
			com.waps.a.a(this.outer.outer.activity).a(count, new GemRewardNoopListener(this));
		}
	}
}
