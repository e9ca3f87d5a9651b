package com.tapjoy;

/**
 * Stand-in for Tapjoy's featured offer com.tapjoy.p: a price, c name, e go-button text,
 * f picture link, g offer link.
 */
public final class p {

	public String a, c, e, f, g;
}
