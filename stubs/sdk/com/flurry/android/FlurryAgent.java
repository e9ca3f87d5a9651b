package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK's FlurryAgent: events only go to the log, sessions do nothing.
 */
public final class FlurryAgent {

	public static void logEvent(String event) {
		Log.i("Flurry", event);
	}

	public static void onEvent(String event) {
		logEvent(event);
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
