package com.dalrovel.heroes.util;

import java.util.Random;

/**
 * Random choices of the battle replay.
 */
public final class RandomPicker {

	private static final Random random = new Random();

	/** 0 or 1. */
	public static int next() {
		return random.nextInt(2);
	}

	/** One entry of the pool. */
	public static int pick(int[] pool) {
		return pool[random.nextInt(pool.length)];
	}
}
