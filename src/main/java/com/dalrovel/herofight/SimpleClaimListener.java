package com.dalrovel.herofight;

/**
 * Claims the reward of a fight without an item, which MotionHandler has already credited.
 */
final class SimpleClaimListener extends ItemClaimListener {

	SimpleClaimListener(MotionHandler owner) {
		super(owner);
	}
}
