package com.waps;

/**
 * Stand-in for the Waps points listener com.waps.e: a(int) gets the points balance.
 */
public interface e {

	void a(int points);
}
