/*
 * Callback whose a method ignores its argument, used where GemRewardCallback needs a listener but
 * no reaction.
 */
package com.dalrovel.herofight;

final class GemRewardNoopListener implements com.waps.e {
	final GemRewardCallback outer;
	
	GemRewardNoopListener(GemRewardCallback gemRewardCallback) {
		super();
		this.outer = gemRewardCallback;
	}
	
	@Override
	public final void a(int points) {
	}
}
