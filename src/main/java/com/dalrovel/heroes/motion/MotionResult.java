package com.dalrovel.heroes.motion;

/**
 * One exchange of the battle replay: primaryType and altType are the left and right motions,
 * typeFromLeft and typeFromRight the hit effects (1, 5, 7), damage the number shown.
 */
public final class MotionResult {

	public int primaryType;
	public int altType;
	public int typeFromLeft;
	public int typeFromRight;
	public int damage;
}
