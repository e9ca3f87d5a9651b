/*
 * When called back, asks ServerApi to add gems using the count captured earlier, ignoring its own
 * points argument; GemRewardCallback handles the reply.
 */
package com.dalrovel.herofight;

import com.dalrovel.base.ServerApi;

final class GemCountRefreshListener implements com.waps.e {
	final GemCountListener outer;
	
	private final int count;

	GemCountRefreshListener(GemCountListener listener, int count) {
		super();
		this.outer = listener;
		this.count = count;
	}

	@Override
	public final void a(int points) {
		ServerApi.getInstance().addGems(count, new GemRewardCallback(this, count));
	}
}
