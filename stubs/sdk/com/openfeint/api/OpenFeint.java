package com.openfeint.api;

import android.content.Context;

/**
 * Stand-in for the OpenFeint SDK's entry point: it only keeps the application for the dashboard.
 */
public final class OpenFeint {

	public static Context context;

	public static void initialize(Context ctx, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		context = ctx;
	}
}
