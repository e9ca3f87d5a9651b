package com.openfeint.api.ui;

import android.widget.Toast;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;

/**
 * Stand-in for OpenFeint's dashboard: a toast that lists the achievements unlocked so far.
 */
public final class Dashboard {

	public static void open() {
		Toast.makeText(OpenFeint.context, "Achievements: " + Achievement.unlocked, Toast.LENGTH_LONG).show();
	}
}
