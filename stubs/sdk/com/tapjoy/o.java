package com.tapjoy;

/**
 * Stand-in for Tapjoy's featured-app notifier com.tapjoy.o: a(p) gets the offer, a(String) an error.
 */
public interface o {

	void a(p offer);

	void a(String error);
}
