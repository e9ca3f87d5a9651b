package com.dalrovel.heroes.util;

import java.util.Random;

/**
 * Picks one of two frames at random.
 */
public final class IndexPicker {

	private static final Random random = new Random();

	public static int pick() {
		return random.nextInt(2);
	}
}
