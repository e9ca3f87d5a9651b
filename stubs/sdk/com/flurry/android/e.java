package com.flurry.android;

/**
 * Stand-in for Flurry's obfuscated class com.flurry.android.e: a(String) logs an event.
 */
public final class e {

	public static void a(String event) {
		FlurryAgent.logEvent(event);
	}
}
