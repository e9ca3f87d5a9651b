package com.dalrovel.herofight;

/**
 * Claims a currency reward (cache type 5), which MotionHandler has already credited.
 */
final class GemClaimListener extends ItemClaimListener {

	GemClaimListener(MotionHandler owner) {
		super(owner);
	}
}
